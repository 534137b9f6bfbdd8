// Stand-in for the Unity ads SDK entry class: only the finish state of a shown ad.
package com.unity3d.ads;

public final class UnityAds
{
    public enum FinishState
    {
        COMPLETED
    }
}
