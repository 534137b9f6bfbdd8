// Stand-in for the remote-config settings and their builder: only the developer-mode flag.
package com.google.firebase.remoteconfig;

/**
 * The flag is a public field here, whereas the library exposes it through
 * isDeveloperModeEnabled().
 */
public class FirebaseRemoteConfigSettings
{
    public final boolean developerModeEnabled;

    FirebaseRemoteConfigSettings(boolean developerModeEnabled)
    {
        this.developerModeEnabled = developerModeEnabled;
    }

    public static class Builder
    {
        private boolean developerModeEnabled;

        public Builder setDeveloperModeEnabled(boolean developerModeEnabled)
        {
            this.developerModeEnabled = developerModeEnabled;
            return this;
        }

        public FirebaseRemoteConfigSettings build()
        {
            return new FirebaseRemoteConfigSettings(developerModeEnabled);
        }
    }
}
