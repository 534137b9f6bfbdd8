/*
 * Switches the display to color mode 4: it shows a periodic ad, then clears the root layout and
 * sets a black background.
 */
package com.calderix.lightorgan;

import android.graphics.Color;
import android.view.View;

final class ModeFourClickListener
        implements View.OnClickListener
{
    private MainActivity activity;

    //-----------------------------

    ModeFourClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    //---------------------------------------------------------------

    @Override
    public final void onClick(View v)
    {
        activity.showPeriodicAd();
        // The ad check runs even when mode 4 is already active; only the view reset is skipped.
        if (activity.colorMode == 4)
            return;
        activity.rootLayout.removeAllViews();
        activity.colorMode = 4;
        activity.setDecorBackground(Color.BLACK);
    }
}
