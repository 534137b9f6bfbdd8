// Stand-in for the store's in-app billing helper: the setup-finished listener.
package com.b.a;

public interface j
{
    void a(l result);
}
