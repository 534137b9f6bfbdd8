// Stand-in for the ads SDK's ad listener: empty callbacks for loaded, closed and failed.
package com.google.android.gms.ads;

public abstract class AdListener
{
    public void onAdLoaded()
    {
    }

    public void onAdClosed()
    {
    }

    public void onAdFailedToLoad(int errorCode)
    {
    }
}
