package com.calderix.lightorgan;

final class RemoteConfigFetchListener
        implements com.google.android.gms.d.c
{
    private RemoteConfigThread remoteConfigThread;

    //-----------------------------

    RemoteConfigFetchListener(RemoteConfigThread remoteConfigThread)
    {
        this.remoteConfigThread = remoteConfigThread;
    }

    //---------------------------------------------------------------

    @Override
    public final void a(com.google.android.gms.d.h task)
    {
        if (task.b())
        {
            try
            {
                remoteConfigThread.activity.remoteConfig.a();
                String ratings = remoteConfigThread.activity.remoteConfig.a("max_ad_content_rating");
                if (remoteConfigThread.activity.consentMode < 3)
                {
                    switch (ratings)
                    {
                        case "G":
                            remoteConfigThread.activity.maxAdRating = "G";
                            break;
                        case "PG":
                            remoteConfigThread.activity.maxAdRating = "PG";
                            break;
                        case "T":
                            remoteConfigThread.activity.maxAdRating = "T";
                            break;
                        case "MA":
                            remoteConfigThread.activity.maxAdRating = "MA";
                            break;
                    }
                }
            } catch (Exception e) {return;}
            try
            {
                long period = remoteConfigThread.activity.remoteConfig.b("interstitial_period");
                if (period > 0 && period <= 300000)
                    remoteConfigThread.activity.adIntervalMs = period;
            } catch (Exception e) {return;}
        }
    }
}
