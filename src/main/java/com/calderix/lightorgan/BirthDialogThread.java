/*
 * Background thread that posts ShowBirthDialogRunnable to MainActivity's UI thread, where the
 * birth-year dialog is built, then sleeps 10 ms and ends.
 */
package com.calderix.lightorgan;

final class BirthDialogThread extends Thread
{
    final MainActivity activity;

    BirthDialogThread(MainActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        try
        {
            activity.runOnUiThread(new ShowBirthDialogRunnable(this));
            Thread.sleep(10);
        }
        catch (InterruptedException e)
        {

            e.printStackTrace();
        }
    }
}
