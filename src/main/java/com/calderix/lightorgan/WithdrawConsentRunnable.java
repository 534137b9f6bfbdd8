/*
 * Builds and shows the final withdraw confirmation on the UI thread: scrolling explanation text, a
 * Yes button that sets consent mode 2, and a No button that only closes the dialog.
 */
package com.calderix.lightorgan;

import android.app.AlertDialog;
import android.widget.ScrollView;
import android.widget.TextView;

final class WithdrawConsentRunnable
        implements Runnable
{
    private WithdrawConsentThread thread;

    //-----------------------------

    WithdrawConsentRunnable(WithdrawConsentThread thread)
    {
        this.thread = thread;
    }

    //---------------------------------------------------------------

    @Override
    public final void run()
    {
        // The activity is reached through the thread, its click listener and the withdraw dialog
        // holder.
        MainActivity ac = thread.clickListener.dialog.activity;
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(ac);
        dlgAlert.setTitle(R.string.withdraw_consent);
        ScrollView sv = new ScrollView(ac.getApplicationContext());
        TextView tv = new TextView(ac);
        tv.setText(R.string.withdraw_consent_test);
        sv.addView(tv);
        dlgAlert.setView(sv);
        dlgAlert.setPositiveButton(R.string.yes, new WithdrawYesListener(ac));
        dlgAlert.setNegativeButton(R.string.no, new NoOpDialogListener(ac));
        // show() on the builder creates and displays the dialog in one step. No reference to it is
        // kept, and both of its buttons close it themselves.
        dlgAlert.show();
    }
}
