/*
 * Withdraws consent. It sets mode 2, saves it and records the decline text as the answer, just as
 * the consent dialog's decline does, but without running the startup tasks.
 */
package com.calderix.lightorgan;

import android.content.DialogInterface;

final class WithdrawYesListener
        implements DialogInterface.OnClickListener
{
    private MainActivity activity;

    //-----------------------------

    WithdrawYesListener(MainActivity activity)
    {
        this.activity = activity;
    }

    //---------------------------------------------------------------

    @Override
    public final void onClick(DialogInterface dialog, int id)
    {
        activity.consentMode = 2;
        activity.savePreferences();
        activity.saveConsentResult(activity.getResources().getString(R.string.if_you_dont_want));
    }
}
