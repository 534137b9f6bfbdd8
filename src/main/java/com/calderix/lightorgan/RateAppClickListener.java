package com.calderix.lightorgan;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class RateAppClickListener implements View.OnClickListener
{
    private MainActivity activity;

    RateAppClickListener(MainActivity activity)
    {
        this.activity = activity;
    }


    public final void onClick(View v)
    {
        Uri uri = Uri.parse("market://details?id=com.example.lightorgan");
        Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
        if (activity.getPackageManager().queryIntentActivities(rateAppIntent, 0).size() > 0)
        {
            // The flag is saved before leaving for the store, and only when a store app can open
            // the link.
            activity.feedbackAsked2 = true;
            activity.savePreferences();
            activity.startActivity(rateAppIntent);
        }
    }
}
