/*
 * A click handler that dismisses the withdraw dialog and then starts a UiPostThread built from
 * this listener.
 */
package com.calderix.lightorgan;

import android.view.View;

final class WithdrawCancelClickListener
    implements View.OnClickListener
{
    final WithdrawConsentDialog dialog;

    //-----------------------------

    WithdrawCancelClickListener(WithdrawConsentDialog dialog)
    {
        this.dialog = dialog;
    }

    //---------------------------------------------------------------

    @Override
    public final void onClick(View v)
    {
        // dialog.dialog must already be set, or this call throws.
        dialog.dialog.dismiss();
        new UiPostThread(this).start();
    }
}
