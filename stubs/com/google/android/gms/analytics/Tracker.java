// Stand-in for the analytics SDK's tracker: keeps only its tracking id.
package com.google.android.gms.analytics;

public class Tracker
{
    public final String trackingId;

    Tracker(String trackingId)
    {
        this.trackingId = trackingId;
    }
}
