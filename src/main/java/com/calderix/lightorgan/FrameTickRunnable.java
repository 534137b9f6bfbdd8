package com.calderix.lightorgan;

import android.os.Message;

/**
 * Loops with no sleep until the activity is destroyed. It paces frames by polling the clock on
 * every pass.
 */
final class FrameTickRunnable implements Runnable
{
    private MainActivity activity;

    FrameTickRunnable(MainActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        while (!activity.isDestroyed())
        {
            long curTime = System.currentTimeMillis();
            long elapsedTime = curTime - activity.lastFrameTime;
            long tickTime = curTime - activity.lastSwitchTime;
            // A frame is due once more than 30 ms have passed, so there are at most about 32
            // frames per second.
            if (elapsedTime > 30)
            {
                activity.lastFrameTime = curTime;
                activity.uiHandler.sendEmptyMessage(1);
                // Each frame sends one empty message. It then sends either a mode switch or a
                // second empty message. The switch is sent only when autoSwitch is on and
                // autoSwitchDelayMs has passed since lastSwitchTime.
                if (activity.autoSwitch && tickTime > activity.autoSwitchDelayMs)
                {
                    activity.lastSwitchTime = curTime;
                    // arg1 == 123 asks the handler to switch to a random mode
                    Message message = new Message();
                    message.arg1 = 123;
                    activity.uiHandler.sendMessage(message);
                }
                else
                {
                    activity.uiHandler.sendEmptyMessage(1);
                }
            }
        }
    }
}
