/*
 * An ad show listener for Unity Ads. It ignores the start of an ad, and when an ad finishes it
 * logs the event and resets the activity's sessionCount to 0.
 */
package com.calderix.lightorgan;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdListenerAdapter;

final class UnityAdListener
        extends ShowAdListenerAdapter
{
    private MainActivity activity;

    //-----------------------------

    UnityAdListener(MainActivity activity)
    {
        this.activity = activity;
    }

    //---------------------------------------------------------------

    @Override
    public final void onAdStarted(String placementId)
    {}

    //---------------------------------------------------------------

    @Override
    public final void onAdFinished(String placementId, UnityAds.FinishState finishState)
    {
        MainActivity.logDebug("onAdFinished");
        // The reset happens for every finish state, whether the ad was completed, skipped or ended
        // in an error.
        activity.sessionCount = 0;
    }
}
