/*
 * Sets up remote config on a background thread. It gets the shared instance, applies settings when
 * isRemoteConfigEnabled allows, registers defaults and starts a fetch whose result
 * RemoteConfigFetchListener applies.
 */
package com.calderix.lightorgan;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Map;

final class RemoteConfigThread
        extends Thread
{
    final MainActivity activity;

    //-----------------------------

    RemoteConfigThread(MainActivity activity)
    {
        this.activity = activity;
    }

    //---------------------------------------------------------------

    @Override
    public final void run()
    {
        try
        {
            activity.remoteConfig = FirebaseRemoteConfig.getInstance();
            if (MainActivity.isRemoteConfigEnabled(activity))
            {
                FirebaseRemoteConfigSettings configSettings =
                        new FirebaseRemoteConfigSettings.Builder()
                                .setDeveloperModeEnabled(false)
                                .build();
                activity.remoteConfig.setConfigSettings(configSettings);
            }
            // The defaults are registered before the fetch, so lookups return them when no fetched
            // value exists. The period default is the current adIntervalMs, so a missing remote
            // value keeps it.
            Map<String,Object> remoteConfigDefaults = new HashMap<>();
            remoteConfigDefaults.put("max_ad_content_rating", "G");
            remoteConfigDefaults.put("interstitial_period", activity.adIntervalMs);
            remoteConfigDefaults.put("show_ad_on_exit", "false");
            remoteConfigDefaults.put("show_banner_for_children", "true");
            activity.remoteConfig.setDefaults(remoteConfigDefaults);
            // fetch() returns at once, and the listener runs when the task completes, possibly
            // after this thread has ended.
            activity.remoteConfig.fetch()
                    .addOnCompleteListener(new RemoteConfigFetchListener(this));
        }
        catch (Exception e)
        {
            // Any failure during setup is only logged; no fetch starts, and the activity keeps its
            // current values.
            e.printStackTrace();
        }
    }
}
