// Stand-in for Unity monetization show-ad content: showing starts and completes the ad at once.
package com.unity3d.services.monetization.placementcontent.ads;

import android.app.Activity;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public class ShowAdPlacementContent extends PlacementContent
{
    public ShowAdPlacementContent(String placementId)
    {
        super(placementId);
    }

    public void show(Activity activity, ShowAdListenerAdapter listener)
    {
        listener.onAdStarted(placementId);
        listener.onAdFinished(placementId, UnityAds.FinishState.COMPLETED);
    }
}
