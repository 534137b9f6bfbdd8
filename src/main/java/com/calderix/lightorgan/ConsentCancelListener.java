/*
 * An empty handler for the Cancel button, which is added only once an answer exists. The button
 * still closes the dialog, and consentMode keeps its earlier value.
 */
package com.calderix.lightorgan;

import android.content.DialogInterface;

final class ConsentCancelListener
        implements DialogInterface.OnClickListener
{
    private ConsentDialog consentDialog;

    //-----------------------------

    ConsentCancelListener(ConsentDialog consentDialog)
    {
        this.consentDialog = consentDialog;
    }

    //---------------------------------------------------------------

    @Override
    public final void onClick(DialogInterface dialog, int id)
    {
    }
}
