package com.calderix.lightorgan;

import android.view.View;

final class RemoveFirstViewRunnable implements Runnable
{
    private DelayedClearThread thread;

    RemoveFirstViewRunnable(DelayedClearThread clearThread)
    {
        thread = clearThread;
    }

    public final void run()
    {
        MainActivity activity = thread.listener.activity;
        // Removes the oldest child, only while the app is still in star mode. An empty layout, such
        // as one just cleared by a mode switch, is left alone.
        View v1 = activity.rootLayout.getChildAt(0);
        if (v1 != null && activity.colorMode == 1)
            activity.rootLayout.removeViewAt(0);
    }
}
