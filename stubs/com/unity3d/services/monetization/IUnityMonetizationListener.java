// Stand-in for the Unity monetization listener: told when a placement's content is ready.
package com.unity3d.services.monetization;

import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public interface IUnityMonetizationListener
{
    void onPlacementContentReady(String placementId, PlacementContent content);
}
