// Stand-in for the Unity monetization entry class: initializing readies one "video" placement at once.
package com.unity3d.services.monetization;

import android.app.Activity;

import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;

public final class UnityMonetization
{
    public enum PlacementContentState
    {
        READY
    }

    private UnityMonetization()
    {
    }

    public static void initialize(Activity activity, String gameId, IUnityMonetizationListener listener)
    {
        listener.onPlacementContentReady("video", new ShowAdPlacementContent("video"));
    }
}
