/*
 * A button handler that does nothing. The dialog button it is attached to still closes the dialog,
 * so it serves as a plain "no".
 */
package com.calderix.lightorgan;

import android.content.DialogInterface;

final class NoOpDialogListener
        implements DialogInterface.OnClickListener
{
    private MainActivity activity;

    //-----------------------------

    NoOpDialogListener(MainActivity activity)
    {
        this.activity = activity;
    }

    //---------------------------------------------------------------

    @Override
    public final void onClick(DialogInterface dialog, int id)
    {}
}
