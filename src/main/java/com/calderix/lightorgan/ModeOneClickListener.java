/*
 * Switches the display to color mode 1: it shows a periodic ad, then clears the root layout and
 * sets a black background.
 */
package com.calderix.lightorgan;

import android.graphics.Color;
import android.view.View;

final class ModeOneClickListener
        implements View.OnClickListener
{
    private MainActivity activity;

    //-----------------------------

    ModeOneClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    //---------------------------------------------------------------

    @Override
    public final void onClick(View v)
    {
        activity.showPeriodicAd();
        // The ad check runs even when mode 1 is already active; only the view reset is skipped.
        if (activity.colorMode == 1)
            return;
        activity.rootLayout.removeAllViews();
        activity.colorMode = 1;
        activity.setDecorBackground(Color.BLACK);
    }
}
