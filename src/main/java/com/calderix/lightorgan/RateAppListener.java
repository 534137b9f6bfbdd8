/*
 * Handles the rate prompt's positive button. It records that feedback was asked, opens the app's
 * store page if some app can show it, then closes the activity.
 */
package com.calderix.lightorgan;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

final class RateAppListener
        implements DialogInterface.OnClickListener
{
    private MainActivity activity;

    //-----------------------------

    RateAppListener(MainActivity activity)
    {
        this.activity = activity;
    }

    //---------------------------------------------------------------

    @Override
    public final void onClick(DialogInterface dialog, int id)
    {
        // The flag is saved first, so it persists even though finish() follows.
        activity.feedbackAsked2 = true;
        activity.savePreferences();
        Uri apdlink = Uri.parse("market://details?id=com.example.lightorgan");
        Intent go = new Intent(Intent.ACTION_VIEW, apdlink);
        // The store page is started only when at least one activity resolves the intent, which
        // avoids an ActivityNotFoundException on devices without a store app.
        List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(go, 0);
        if (list.size() > 0)
            activity.startActivity(go);
        // This runs whether or not the store page opened.
        activity.finish();
    }
}
