// Stand-in for the remote-config settings builder.
package com.google.firebase.remoteconfig;

public class g
{
    private boolean developerModeEnabled;

    public g a(boolean developerModeEnabled)
    {
        this.developerModeEnabled = developerModeEnabled;
        return this;
    }

    public f a()
    {
        return new f(developerModeEnabled);
    }
}
