package com.calderix.lightorgan;

import com.unity3d.services.UnityServices;
import com.unity3d.services.monetization.IUnityMonetizationListener;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;
import com.unity3d.services.monetization.placementcontent.purchasing.PromoAdPlacementContent;

final class UnityMonetizationListener implements IUnityMonetizationListener
{
    private MainActivity activity;

    UnityMonetizationListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onPlacementContentStateChange(String placementId, PlacementContent content, UnityMonetization.PlacementContentState previousState, UnityMonetization.PlacementContentState newState)
    {
        MainActivity.logDebug("onPlacementContentStateChange " + placementId + " " + previousState.toString());
    }

    public void onPlacementContentReady(String placementId, PlacementContent content)
    {
        // Any exception in this callback is swallowed, possibly after initialized has already been
        // set.
        try
        {
            MainActivity.logDebug("onPlacementContentReady " + placementId);
            // Set for any ready placement, whatever its id or content type.
            activity.initialized = true;
            String id = placementId;
            byte placementType = -1;
            // The hash picks a case and equals confirms it. Cases fall through, but the equals
            // checks keep only the matching id's type. An unknown id stays −1.
            switch (id.hashCode())
            {
                case -1481838294:
                    if (id.equals("mixedPlacement"))
                    {
                        placementType = 2;
                    }
                case 112202875:
                    if (id.equals("video"))
                    {
                        placementType = 0;
                    }
                case -1441529987:
                    if (id.equals("singlePlacement"))
                    {
                        placementType = 1;
                    }
            }
            // All three known placements are handled alike. Only show-ad content is kept; promo
            // content and unknown ids are ignored.
            switch (placementType)
            {
                case 0:
                case 1:
                case 2:
                    if (content instanceof PromoAdPlacementContent)
                    {
                        ;
                    }
                    else if (content instanceof ShowAdPlacementContent)
                    {
                        activity.rewardedPlacement = (ShowAdPlacementContent) content;
                    }
            }
        }
        catch (Exception e)
        {

        }
    }

    public void onUnityServicesError(UnityServices.UnityServicesError error, String message)
    {
        MainActivity.logDebug("UnityServicesError " + message);
    }
}
