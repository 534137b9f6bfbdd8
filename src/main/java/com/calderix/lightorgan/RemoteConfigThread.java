package com.calderix.lightorgan;

import com.google.firebase.b_2;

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
            activity.remoteConfig = ((com.google.firebase.remoteconfig.k) b_2.c().a(com.google.firebase.remoteconfig.k.class)).a("firebase");
            if (MainActivity.isRemoteConfigEnabled(activity))
            {
                com.google.firebase.remoteconfig.f configSettings =
                        new com.google.firebase.remoteconfig.g()
                                .a(false)
                                .a();
                activity.remoteConfig.a(configSettings);
            }
            Map<String,Object> remoteConfigDefaults = new HashMap<>();
            remoteConfigDefaults.put("max_ad_content_rating", "G");
            remoteConfigDefaults.put("interstitial_period", activity.adIntervalMs);
            remoteConfigDefaults.put("show_ad_on_exit", "false");
            remoteConfigDefaults.put("show_banner_for_children", "true");
            activity.remoteConfig.a(remoteConfigDefaults);
            activity.remoteConfig.b()
                    .a(new RemoteConfigFetchListener(this));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
