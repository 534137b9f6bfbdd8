/*
 * Background thread that posts a UiRunnable to the UI thread of the activity reached through its
 * owner's dialog, then sleeps 10 ms. An interrupt during that sleep is only printed.
 */
package com.calderix.lightorgan;

final class UiPostThread extends Thread {
    final WithdrawCancelClickListener owner;

    UiPostThread(WithdrawCancelClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            owner.dialog.activity.runOnUiThread(new UiRunnable(this));
            sleep(10);
        }
        catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }
}
