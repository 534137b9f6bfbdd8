// Stand-in for the com.appbrain interstitial listener: a() presented, b() clicked, a(boolean) dismissed.
package com.appbrain;

public interface ac
{
    void a();

    void a(int i);

    void b();

    void a(boolean b);

    void c();
}
