// Stand-in for the tasks library's task: always already complete, successful or not.
package com.google.android.gms.d;

public class h
{
    private final boolean successful;

    public h(boolean successful)
    {
        this.successful = successful;
    }

    public boolean b()
    {
        return successful;
    }

    public h a(c listener)
    {
        listener.a(this);
        return this;
    }
}
