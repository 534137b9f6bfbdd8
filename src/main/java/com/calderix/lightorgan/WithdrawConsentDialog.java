/*
 * Holds the activity and the withdraw dialog for the click listeners. The dialog starts null and
 * must be set before they dismiss it.
 */
package com.calderix.lightorgan;

import android.app.AlertDialog;

public final class WithdrawConsentDialog
{
    final MainActivity activity;
    AlertDialog dialog;

    //-----------------------------

    public WithdrawConsentDialog(MainActivity activity)
    {
        this.activity = activity;
        dialog = null;
    }
}
