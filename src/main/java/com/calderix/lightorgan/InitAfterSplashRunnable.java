/*
 * Runs on the UI thread after the splash delay. It loads the ad request in every consent mode,
 * while analytics and initAppBrain start only in modes 1 and 2.
 */
package com.calderix.lightorgan;

import com.google.firebase.analytics.FirebaseAnalytics;

final class InitAfterSplashRunnable
        implements Runnable
{
    private SplashThread splashThread;

    //-----------------------------

    InitAfterSplashRunnable(SplashThread splashThread)
    {
        this.splashThread = splashThread;
    }

    //---------------------------------------------------------------

    @Override
    public final void run()
    {
        splashThread.activity.loadAdRequest();
        // The range 0 < mode < 3 excludes mode 0 and mode 3, which the age dialog sets for users
        // under 13.
        if (splashThread.activity.consentMode > 0 && splashThread.activity.consentMode < 3)
            splashThread.activity.analytics = FirebaseAnalytics.getInstance(splashThread.activity.activity);
        if (splashThread.activity.consentMode > 0 && splashThread.activity.consentMode < 3)
            splashThread.activity.initAppBrain();
    }
}
