// Stand-in for Unity monetization placement content: keeps its placement id, always ready.
package com.unity3d.services.monetization.placementcontent.core;

public class PlacementContent
{
    protected final String placementId;

    public PlacementContent(String placementId)
    {
        this.placementId = placementId;
    }

    public boolean isReady()
    {
        return true;
    }
}
