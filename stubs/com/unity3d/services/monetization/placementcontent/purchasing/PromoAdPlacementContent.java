// Stand-in for Unity monetization promo content: a placement content kind the app ignores.
package com.unity3d.services.monetization.placementcontent.purchasing;

import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public class PromoAdPlacementContent extends PlacementContent
{
    public PromoAdPlacementContent(String placementId)
    {
        super(placementId);
    }
}
