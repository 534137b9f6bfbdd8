// Stand-in for the remote-config settings: only the developer-mode flag.
package com.google.firebase.remoteconfig;

public class f
{
    public final boolean developerModeEnabled;

    f(boolean developerModeEnabled)
    {
        this.developerModeEnabled = developerModeEnabled;
    }
}
