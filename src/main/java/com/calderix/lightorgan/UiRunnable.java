/*
 * Run on the UI thread by UiPostThread, it creates and shows a ConsentDialog for that activity.
 */
package com.calderix.lightorgan;

final class UiRunnable implements Runnable {
    private UiPostThread owner;

    UiRunnable(UiPostThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        new ConsentDialog(owner.owner.dialog.activity).showConsentDialog();
    }
}
