/*
 * Shows a long toast with the microphone permission message. As a Runnable it can be passed to
 * runOnUiThread, since a toast needs a thread with a looper.
 */
package com.calderix.lightorgan;

import android.widget.Toast;

final class MicPermissionToast
        implements Runnable
{
    private MainActivity activity;

    //-----------------------------

    MicPermissionToast(MainActivity activity)
    {
        this.activity = activity;
    }

    //---------------------------------------------------------------

    @Override
    public final void run()
    {
        Toast mic = Toast.makeText(activity.activity, activity.activity.getString(R.string.microphone_permission), Toast.LENGTH_LONG);
        mic.show();
    }
}
