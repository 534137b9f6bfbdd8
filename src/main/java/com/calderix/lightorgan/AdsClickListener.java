/*
 * Starts the billing client's purchase flow for the color_music_ads_off item when the view is
 * clicked, but only while the activity's showAds flag is set, otherwise the click does nothing.
 */
package com.calderix.lightorgan;

import android.view.View;

final class AdsClickListener implements View.OnClickListener {
    private MainActivity activity;

    AdsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (activity.showAds)
                activity.billingClient.launchPurchaseFlow(activity,
                    "color_music_ads_off",
                    131112,
                    activity.setupListener,
                    "54grsr34klj8h745ujryuhtgrbbn87oimkjf");
        }
        catch (Exception ex) {

        }
    }
}
