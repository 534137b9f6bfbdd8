// Stand-in for the ads SDK's interstitial ad: loads at once when online with an ad unit id set.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InterstitialAd
{
    public AdRequest lastRequest;

    private final Context context;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context)
    {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId)
    {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener)
    {
        this.listener = listener;
    }

    public AdListener getAdListener()
    {
        return listener;
    }

    /**
     * Unlike the SDK, which loads asynchronously, the result arrives before this returns: offline
     * fails with 2, a missing id with 1, and no-fill never happens.
     */
    public void loadAd(AdRequest request)
    {
        lastRequest = request;
        loaded = false;
        int error = 0;
        if (!isOnline())
            error = 2;
        else if (adUnitId == null || adUnitId.isEmpty())
            error = 1;
        if (error != 0)
        {
            if (listener != null)
                listener.onAdFailedToLoad(error);
            return;
        }
        loaded = true;
        if (listener != null)
            listener.onAdLoaded();
    }

    public boolean isLoaded()
    {
        return loaded;
    }

    public void show()
    {
        if (!loaded)
            return;
        loaded = false;
        if (listener != null)
            listener.onAdClosed();
    }

    private boolean isOnline()
    {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
