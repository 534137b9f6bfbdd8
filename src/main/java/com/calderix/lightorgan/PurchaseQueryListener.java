/*
 * A callback for com.b.a.k. It looks up the ad-removal SKU in the returned purchases and turns ads
 * off when isValidLicense accepts that purchase.
 */
package com.calderix.lightorgan;

final class PurchaseQueryListener
        implements com.b.a.k
{
    private MainActivity activity;

    //-----------------------------

    PurchaseQueryListener(MainActivity activity)
    {
        this.activity = activity;
    }

    //---------------------------------------------------------------

    @Override
    public final void a(com.b.a.l billingResult, com.b.a.m purchases)
    {
        if (activity.billingClient == null)
            return;
        // A true result from billingResult.b() stops processing before the lookup.
        if (billingResult.b())
            return;
        com.b.a.n purchase = purchases.a("color_music_ads_off");
        // A missing (null) purchase or a failed license check leaves showAds unchanged, and
        // nothing is saved here.
        if (purchase != null && MainActivity.isValidLicense(purchase))
            activity.showAds = false;
    }
}
