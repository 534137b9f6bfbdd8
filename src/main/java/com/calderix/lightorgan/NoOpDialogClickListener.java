/*
 * Dialog click listener that keeps a WithdrawConsentDialog reference but takes no action, whatever
 * button or which value it receives.
 */
package com.calderix.lightorgan;

import android.content.DialogInterface;

final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    private WithdrawConsentDialog host;

    NoOpDialogClickListener(WithdrawConsentDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
