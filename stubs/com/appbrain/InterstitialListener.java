// Stand-in for the com.appbrain interstitial listener.
package com.appbrain;

public interface InterstitialListener
{
    enum InterstitialError
    {
        NO_FILL, ERROR
    }

    void onPresented();

    void onAdFailedToLoad(InterstitialError error);

    void onClick();

    void onDismissed(boolean wasClicked);

    void onAdLoaded();
}
