// Stand-in for the store's in-app billing helper: the purchase-finished listener.
package com.b.a;

public interface i
{
    void a(l result, n purchase);
}
