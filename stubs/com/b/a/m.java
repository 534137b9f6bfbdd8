// Stand-in for the store's in-app billing helper: the owned items (at most one purchase here).
package com.b.a;

public class m
{
    private final n purchase;

    public m(n purchase)
    {
        this.purchase = purchase;
    }

    public n a(String sku)
    {
        if (purchase == null || sku == null || !sku.equals(purchase.a()))
            return null;
        return purchase;
    }
}
