// Stand-in for the store's in-app billing helper: the owned-items-query listener.
package com.b.a;

public interface k
{
    void a(l result, m inventory);
}
