// Stand-in for the store's in-app billing helper: answers at once from the purchase the store holds.
package com.b.a;

import android.app.Activity;
import android.content.Context;

public class d
{
    // The purchase the store holds for this user; null (unpaid) unless a test sets it.
    public static n storePurchase;

    public d(Context context)
    {
    }

    public void a(j listener)
    {
        listener.a(new l(0));
    }

    public void a(k listener)
    {
        listener.a(new l(0), new m(storePurchase));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, i listener, String developerPayload)
    {
        n held = storePurchase;
        if (held == null || !held.a().equals(sku))
        {
            listener.a(new l(1), null);
            return;
        }
        listener.a(new l(0), held);
    }
}
