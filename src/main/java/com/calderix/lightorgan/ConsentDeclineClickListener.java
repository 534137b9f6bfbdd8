/*
 * Handles a tap on the decline text in the consent dialog. It sets consent mode 2, saves it and
 * records that text as the answer.
 */
package com.calderix.lightorgan;

import android.view.View;

final class ConsentDeclineClickListener
        implements View.OnClickListener
{
    private ConsentDialog consentDialog;

    //-----------------------------

    ConsentDeclineClickListener(ConsentDialog consentDialog)
    {
        this.consentDialog = consentDialog;
    }

    //---------------------------------------------------------------

    @Override
    public void onClick(View v)
    {
        // As with accepting, the startup tasks run only when no answer was given before, that is,
        // from mode 0.
        if (consentDialog.activity.consentMode == 0)
        {
            consentDialog.activity.consentMode = 2;
            consentDialog.activity.runStartupTasks();
        }
        else
        {
            consentDialog.activity.consentMode = 2;
        }
        consentDialog.activity.savePreferences();
        consentDialog.activity.saveConsentResult(consentDialog.activity.getResources().getString(R.string.if_you_dont_want));
        // The decline text is a plain view rather than a dialog button, so the dialog has to be
        // dismissed here explicitly.
        consentDialog.dialog.dismiss();
    }
}
