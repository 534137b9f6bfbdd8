/*
 * Confirms exit. Preferences are saved before finish(), so settings changed during the session
 * survive the activity closing.
 */
package com.calderix.lightorgan;

import android.content.DialogInterface;

final class ExitConfirmListener
        implements DialogInterface.OnClickListener
{
    private MainActivity activity;

    //-----------------------------

    ExitConfirmListener(MainActivity activity)
    {
        this.activity = activity;
    }

    //---------------------------------------------------------------

    @Override
    public final void onClick(DialogInterface dialog, int id)
    {
        activity.savePreferences();
        activity.finish();
    }
}
