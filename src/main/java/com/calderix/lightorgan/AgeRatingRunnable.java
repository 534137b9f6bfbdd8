/*
 * Runs on the UI thread and opens a new ConsentDialog for the activity, reached through the chain
 * of delay thread, click listener, show listener and age dialog.
 */
package com.calderix.lightorgan;

final class AgeRatingRunnable
        implements Runnable
{
    private AgeRatingDelayThread delayThread;

    //-----------------------------

    AgeRatingRunnable(AgeRatingDelayThread delayThread)
    {
        this.delayThread = delayThread;
    }

    //---------------------------------------------------------------

    @Override
    public final void run()
    {
        ConsentDialog consentDialog = new ConsentDialog(delayThread.clickListener.showListener.dialog.activity);
        consentDialog.showConsentDialog();
    }
}
