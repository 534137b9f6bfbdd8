/*
 * The confirm handler for the withdraw dialog. It dismisses that dialog, then starts
 * WithdrawConsentThread to show a yes/no confirmation on the UI thread.
 */
package com.calderix.lightorgan;

import android.view.View;

final class WithdrawConfirmClickListener
        implements View.OnClickListener
{
    final WithdrawConsentDialog dialog;

    //-----------------------------

    WithdrawConfirmClickListener(WithdrawConsentDialog dialog)
    {
        this.dialog = dialog;
    }

    //---------------------------------------------------------------

    @Override
    public final void onClick(View v)
    {
        dialog.dialog.dismiss();
        new WithdrawConsentThread(this).start();
    }
}
