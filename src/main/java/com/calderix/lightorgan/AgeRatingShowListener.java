/*
 * Once the age dialog is shown, this takes over its positive button's click handling, so the
 * button no longer dismisses the dialog on its own.
 */
package com.calderix.lightorgan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

final class AgeRatingShowListener
    implements DialogInterface.OnShowListener
{
    final AgeRatingDialog dialog;

    //-----------------------------

    AgeRatingShowListener(AgeRatingDialog dialog)
    {
        this.dialog = dialog;
    }

    //---------------------------------------------------------------

    @Override
    public final void onShow(DialogInterface dlg)
    {
        // getButton is called here because the button exists only after show. The OK listener then
        // dismisses the dialog only for a valid age.
        Button okButton = dialog.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        okButton.setOnClickListener(new AgeRatingOkListener(this));
    }
}
