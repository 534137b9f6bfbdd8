/*
 * Receives Unity Monetization callbacks for MainActivity. Any ready placement sets initialized.
 * For the placement IDs mixedPlacement, video and singlePlacement, ShowAd content is stored in
 * rewardedPlacement. Promo content and other placement IDs are not stored. State changes and
 * service errors are only logged through logDebug.
 */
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
        try
        {
            MainActivity.logDebug("onPlacementContentReady " + placementId);
            // Set before the placement ID is checked, so even an unlisted placement marks the
            // activity as initialized.
            activity.initialized = true;
            // A null placementId makes the string switch throw NullPointerException, which the
            // empty catch swallows after initialized is already set.
            switch (placementId)
            {
                case "mixedPlacement":
                case "video":
                case "singlePlacement":
                    // Promo content takes the empty first branch and is not stored.
                    if (content instanceof PromoAdPlacementContent)
                    {
                        ;
                    }
                    else if (content instanceof ShowAdPlacementContent)
                    {
                        // A later ready event for any of the three IDs replaces the stored
                        // content.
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
