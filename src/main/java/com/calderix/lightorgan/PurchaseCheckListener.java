/*
 * A callback for com.b.a.j. When billingResult.a() is true and billingClient is still set, it
 * passes purchaseListener to billingClient.a.
 */
package com.calderix.lightorgan;

final class PurchaseCheckListener
        implements com.b.a.j
{
    private MainActivity activity;

    //-----------------------------

    PurchaseCheckListener(MainActivity activity)
    {
        this.activity = activity;
    }

    //---------------------------------------------------------------

    @Override
    public final void a(com.b.a.l billingResult)
    {
        if (!billingResult.a())
            return;
        // A null billingClient ends the callback without any call on it.
        if (activity.billingClient == null)
            return;
        activity.billingClient.a(activity.purchaseListener);
    }
}
