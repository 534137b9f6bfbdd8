/*
 * Google Mobile Ads interstitial callbacks for MainActivity: a loaded ad sets adPending, closing
 * one requests the next ad and resets sessionCount to 0, and a failed load calls
 * initUnityMonetization instead.
 */
package com.calderix.lightorgan;

import com.google.android.gms.ads.AdListener;

final class InterstitialAdListener extends AdListener
{
    private MainActivity activity;

    InterstitialAdListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded()
    {
        activity.adPending = true;
    }

    @Override
    public void onAdClosed()
    {
        activity.loadAdRequest();
        activity.sessionCount = 0;
    }

    @Override
    public void onAdFailedToLoad(int error)
    {
        activity.initUnityMonetization();
    }
}
