/*
 * A background thread that posts WithdrawConsentRunnable to the UI thread and then sleeps 10 ms.
 */
package com.calderix.lightorgan;

final class WithdrawConsentThread
        extends Thread
{
    final WithdrawConfirmClickListener clickListener;

    //-----------------------------

    WithdrawConsentThread(WithdrawConfirmClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    //---------------------------------------------------------------

    @Override
    public final void run()
    {
        try
        {
            clickListener.dialog.activity.runOnUiThread(new WithdrawConsentRunnable(this));
            // The sleep follows the post, so it does not delay the dialog; only the sleep can
            // throw InterruptedException.
            sleep(10);
        }
        catch(InterruptedException e)
        {
            e.printStackTrace();
        }
    }
}
