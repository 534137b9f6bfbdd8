/*
 * Receives AppBrain interstitial callbacks for MainActivity. Only a presented ad changes state,
 * resetting sessionCount to 0. Clicks and dismissals are only logged, and load and load-failure
 * events are ignored.
 */
package com.calderix.lightorgan;

import android.util.Log;

import com.appbrain.InterstitialListener;

final class AppBrainListener implements InterstitialListener {
    private MainActivity activity;

    AppBrainListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPresented() {
        Log.d("MYLOG", "OnPresented");
        activity.sessionCount = 0;
    }

    @Override
    public void onAdFailedToLoad(InterstitialError error) {

    }

    @Override
    public void onClick() {
        Log.d("MYLOG", "OnClick");
    }

    @Override
    public void onDismissed(boolean wasClicked) {
        Log.d("MYLOG", "OnDismissed");
    }

    @Override
    public void onAdLoaded() {

    }
}
