/*
 * Waits 1 ms off the UI thread, then posts InitAfterSplashRunnable so that ad and analytics setup
 * runs on the UI thread.
 */
package com.calderix.lightorgan;

final class SplashThread
        extends Thread
{
    final MainActivity activity;

    //-----------------------------

    SplashThread(MainActivity activity)
    {
        this.activity = activity;
    }

    //---------------------------------------------------------------

    @Override
    public final void run()
    {
        try
        {
            sleep(1);
            activity.runOnUiThread(new InitAfterSplashRunnable(this));
        }
        catch(InterruptedException e)
        {
            // An interrupt during the sleep skips the post, so that setup does not run.
            e.printStackTrace();
        }
    }
}
