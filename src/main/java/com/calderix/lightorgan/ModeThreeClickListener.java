/*
 * Switches to color mode 3. After a periodic ad check, it clears the root, sets a black background
 * and adds a new LightSurfaceView, stored as audioEngine.
 */
package com.calderix.lightorgan;

import android.graphics.Color;
import android.view.View;
import android.widget.TableLayout;

final class ModeThreeClickListener
        implements View.OnClickListener
{
    private MainActivity activity;

    //-----------------------------

    ModeThreeClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    //---------------------------------------------------------------

    @Override
    public final void onClick(View v)
    {
        activity.showPeriodicAd();
        // Clicking the active mode again returns here, so the existing surface view is kept rather
        // than recreated.
        if (activity.colorMode == 3)
            return;
        activity.rootLayout.removeAllViews();
        activity.colorMode = 3;
        activity.setDecorBackground(Color.BLACK);
        // A fresh view replaces the audioEngine reference; removeAllViews has already taken the
        // old view out of the layout.
        activity.audioEngine = new LightSurfaceView(activity, activity.getApplicationContext());
        // The view gets MATCH_PARENT width, WRAP_CONTENT height and a weight of 1.0f.
        TableLayout.LayoutParams lparams = new TableLayout.LayoutParams
                (
                        TableLayout.LayoutParams.MATCH_PARENT,
                        TableLayout.LayoutParams.WRAP_CONTENT,
                        1.0f
                );
        activity.audioEngine.setLayoutParams(lparams);
        activity.rootLayout.addView(activity.audioEngine);
    }
}
