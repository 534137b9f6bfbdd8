// Stand-in for the store's in-app billing helper: a billing result (0 = success).
package com.b.a;

public class l
{
    private final int response;

    public l(int response)
    {
        this.response = response;
    }

    public boolean a()
    {
        return response == 0;
    }

    public boolean b()
    {
        return !a();
    }
}
