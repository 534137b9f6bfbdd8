/*
 * Background thread that posts RemoveFirstViewRunnable to the UI thread, where the oldest root
 * layout child is removed; the 10 ms sleep comes after the post, so it does not delay the removal.
 */
package com.calderix.lightorgan;

final class DelayedClearThread extends Thread
{
    final PulseAnimationListener listener;

    DelayedClearThread(PulseAnimationListener animationListener)
    {
        listener = animationListener;
    }

    public final void run()
    {
        try
        {
            listener.activity.runOnUiThread(new RemoveFirstViewRunnable(this));
            Thread.sleep(10);
        }
        catch (InterruptedException e)
        {

            e.printStackTrace();
        }
    }
}
