/*
 * Handles the age dialog's OK button. An answer under 13 sets restricted mode directly, and an
 * older answer opens the consent dialog.
 */
package com.calderix.lightorgan;

import android.view.View;

final class AgeRatingOkListener
    implements View.OnClickListener
{
    final AgeRatingShowListener showListener;

    //-----------------------------

    AgeRatingOkListener(AgeRatingShowListener showListener)
    {
        this.showListener = showListener;
    }

    //---------------------------------------------------------------

    @Override
    public final void onClick(View v)
    {
        // With no valid age, this returns without dismissing, so the dialog stays open.
        if (showListener.dialog.selectedAge < 0) return;
        if (showListener.dialog.selectedAge < 13)
        {
            // Ages 0 to 12 get consent mode 3 and a "G" ad rating, saved before the startup tasks
            // run, and no consent dialog is shown.
            showListener.dialog.activity.consentMode = 3;
            showListener.dialog.activity.maxAdRating = "G";
            showListener.dialog.activity.savePreferences();
            showListener.dialog.activity.runStartupTasks();
            showListener.dialog.dialog.dismiss();
            return;
        }
        showListener.dialog.dialog.dismiss();
        // Ages 13 and up go on to the consent dialog, which the delay thread posts to the UI
        // thread.
        new AgeRatingDelayThread(this).start();
    }
}
