// Stand-in for the com.appbrain interstitial builder: showing presents and dismisses at once.
package com.appbrain;

import android.content.Context;

public class InterstitialBuilder
{
    private ac listener;

    private InterstitialBuilder()
    {
    }

    public static InterstitialBuilder create()
    {
        return new InterstitialBuilder();
    }

    public InterstitialBuilder setListener(ac listener)
    {
        this.listener = listener;
        return this;
    }

    public boolean show(Context context)
    {
        if (listener != null)
        {
            listener.a();
            listener.a(false);
        }
        return true;
    }
}
