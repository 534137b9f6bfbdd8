// Stand-in for the com.appbrain interstitial builder: showing presents and dismisses at once.
package com.appbrain;

import android.content.Context;

public class InterstitialBuilder
{
    private InterstitialListener listener;

    private InterstitialBuilder()
    {
    }

    public static InterstitialBuilder create()
    {
        return new InterstitialBuilder();
    }

    public InterstitialBuilder setListener(InterstitialListener listener)
    {
        this.listener = listener;
        return this;
    }

    /**
     * Context is ignored and true is returned; presented then dismissed fire at once.
     */
    public boolean show(Context context)
    {
        if (listener != null)
        {
            listener.onPresented();
            listener.onDismissed(false);
        }
        return true;
    }
}
