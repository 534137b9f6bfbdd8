/*
 * Handles the consent dialog's accept button: it sets consent mode 1, saves it and records the
 * accepted text.
 */
package com.calderix.lightorgan;

import android.content.DialogInterface;

final class ConsentAcceptListener
        implements DialogInterface.OnClickListener
{
    private ConsentDialog consentDialog;

    //-----------------------------

    ConsentAcceptListener(ConsentDialog consentDialog)
    {
        this.consentDialog = consentDialog;
    }

    //---------------------------------------------------------------

    @Override
    public final void onClick(DialogInterface dialog, int id)
    {
        // Both branches set mode 1. The check only decides whether the startup tasks run, and they
        // run only on a first answer given from mode 0.
        if (consentDialog.activity.consentMode == 0)
        {
            consentDialog.activity.consentMode = 1;
            consentDialog.activity.runStartupTasks();
        }
        else
        {
            consentDialog.activity.consentMode = 1;
        }
        // The save comes after the mode change, so the stored value is the new mode.
        consentDialog.activity.savePreferences();
        consentDialog.activity.saveConsentResult("I accept");
    }
}
