// Stand-in for the store's in-app billing helper: a purchase (sku and developer payload).
package com.b.a;

public class n
{
    private final String sku;
    private final String developerPayload;

    public n(String sku, String developerPayload)
    {
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String a()
    {
        return sku;
    }

    public String b()
    {
        return developerPayload;
    }
}
