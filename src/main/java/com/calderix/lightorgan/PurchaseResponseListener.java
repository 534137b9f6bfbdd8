/*
 * A callback for com.b.a.i. It turns ads off when the single purchase passes isValidLicense and
 * purchase.a() equals the ad-removal SKU.
 */
package com.calderix.lightorgan;

final class PurchaseResponseListener
        implements com.b.a.i
{
    private MainActivity activity;

    //-----------------------------

    PurchaseResponseListener(MainActivity activity)
    {
        this.activity = activity;
    }

    //---------------------------------------------------------------

    @Override
    public final void a(com.b.a.l billingResult, com.b.a.n purchase)
    {
        if (activity.billingClient == null)
            return;
        if (billingResult.b())
            return;
        // The license check comes before purchase.a() is read, so only validated purchases are
        // compared.
        if (!MainActivity.isValidLicense(purchase))
            return;
        if (purchase.a().equals("color_music_ads_off"))
            activity.showAds = false;
    }
}
