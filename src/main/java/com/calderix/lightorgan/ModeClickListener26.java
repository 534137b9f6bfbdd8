/*
 * Switches the activity to color mode 26 on click, replacing the contents of rootLayout with a new
 * LightSurfaceView on a black decor background.
 */
package com.calderix.lightorgan;

import android.graphics.Color;
import android.view.View;
import android.widget.TableLayout;

final class ModeClickListener26 implements View.OnClickListener {
    private MainActivity activity;

    ModeClickListener26(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showPeriodicAd();
        // showPeriodicAd is called before this check, so a repeat tap on the mode already active
        // still reaches it.
        if (activity.colorMode == 26)
            return;
        // Clearing rootLayout first leaves the new LightSurfaceView as its only child.
        activity.rootLayout.removeAllViews();
        activity.colorMode = 26;
        activity.setDecorBackground(Color.BLACK);
        activity.audioEngine = new LightSurfaceView(activity, activity.getApplicationContext());
        activity.audioEngine.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, 1f));
        activity.rootLayout.addView(activity.audioEngine);
    }
}
