/*
 * Applies the fetched remote values once the fetch completes. It activates them, then updates the
 * activity's ad content rating and interstitial period within fixed bounds. A failed task changes
 * nothing.
 */
package com.calderix.lightorgan;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class RemoteConfigFetchListener
        implements OnCompleteListener<Void>
{
    private RemoteConfigThread remoteConfigThread;

    //-----------------------------

    RemoteConfigFetchListener(RemoteConfigThread remoteConfigThread)
    {
        this.remoteConfigThread = remoteConfigThread;
    }

    //---------------------------------------------------------------

    @Override
    public final void onComplete(Task<Void> task)
    {
        if (task.isSuccessful())
        {
            try
            {
                remoteConfigThread.activity.remoteConfig.activateFetched();
                String ratings = remoteConfigThread.activity.remoteConfig.getString("max_ad_content_rating");
                // Mode 3, set for users under 13, keeps its "G" rating; the remote value applies
                // only to lower modes.
                if (remoteConfigThread.activity.consentMode < 3)
                {
                    // Only the four listed ratings are accepted; any other string leaves
                    // maxAdRating unchanged.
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
            // This is reached only if the rating step did not throw, because an exception there
            // returns before the period is read.
            try
            {
                long period = remoteConfigThread.activity.remoteConfig.getLong("interstitial_period");
                // Only values from 1 to 300000 are accepted: 60000 is applied, while 0 or 600000
                // leave adIntervalMs as it was.
                if (period > 0 && period <= 300000)
                    remoteConfigThread.activity.adIntervalMs = period;
            } catch (Exception e) {return;}
        }
    }
}
