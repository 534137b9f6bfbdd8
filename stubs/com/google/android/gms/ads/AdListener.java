// Stand-in for the ads SDK's ad listener: empty callbacks for loaded, closed and failed.
package com.google.android.gms.ads;

public abstract class AdListener
{
    public void a()
    {
    }

    public void c()
    {
    }

    public void onAdFailedToLoad(int errorCode)
    {
    }
}
