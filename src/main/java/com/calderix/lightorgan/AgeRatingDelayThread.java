/*
 * Posts an AgeRatingRunnable to the UI thread from a background thread, so the consent dialog is
 * built there after the age dialog has closed.
 */
package com.calderix.lightorgan;

final class AgeRatingDelayThread
        extends Thread
{
    final AgeRatingOkListener clickListener;

    //-----------------------------

    AgeRatingDelayThread(AgeRatingOkListener clickListener)
    {
        this.clickListener = clickListener;
    }

    //---------------------------------------------------------------

    @Override
    public final void run()
    {
        try
        {
            // The sleep comes after the post, so it never delays the runnable; only the sleep can
            // throw InterruptedException.
            clickListener.showListener.dialog.activity.runOnUiThread(new AgeRatingRunnable(this));
            sleep(10);
        }
        catch(InterruptedException e)
        {
            e.printStackTrace();
        }
    }
}
