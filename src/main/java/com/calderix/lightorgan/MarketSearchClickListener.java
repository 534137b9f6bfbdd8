package com.calderix.lightorgan;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class MarketSearchClickListener implements View.OnClickListener
{
    private MainActivity activity;

    MarketSearchClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View v)
    {
        Uri uri = Uri.parse("market://search?q=pub:ExamplePublisher");
        Intent searchDevAppIntent = new Intent(Intent.ACTION_VIEW, uri);

        // Opens the store search only if some app can handle the market URI. Otherwise the click
        // does nothing.
        if (activity.getPackageManager().queryIntentActivities(searchDevAppIntent, 0).size() > 0)
        {
            activity.startActivity(searchDevAppIntent);
        }
    }
}
