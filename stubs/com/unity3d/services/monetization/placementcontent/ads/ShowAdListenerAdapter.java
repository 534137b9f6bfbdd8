// Stand-in for Unity monetization's show-ad listener adapter: empty started/finished callbacks.
package com.unity3d.services.monetization.placementcontent.ads;

import com.unity3d.ads.UnityAds;

public abstract class ShowAdListenerAdapter
{
    public void onAdStarted(String placementId)
    {
    }

    public void onAdFinished(String placementId, UnityAds.FinishState finishState)
    {
    }
}
