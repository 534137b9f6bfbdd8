/*
 * Switches to color mode 5, which shows two square note images side by side on a black background
 * instead of a surface view.
 */
package com.calderix.lightorgan;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

final class NotesModeClickListener
        implements View.OnClickListener
{
    private MainActivity activity;

    //-----------------------------

    NotesModeClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    //---------------------------------------------------------------

    @Override
    public final void onClick(View v)
    {
        activity.showPeriodicAd();
        // If mode 5 is already active, this returns and the existing note images are kept.
        if (activity.colorMode == 5)
            return;
        activity.rootLayout.removeAllViews();
        activity.colorMode = 5;
        activity.setDecorBackground(Color.BLACK);
        activity.noteImageA = new ImageView(activity.getApplicationContext());
        activity.noteImageA.setBackgroundResource(R.drawable.noteone);
        RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams
                (
                        activity.noteSize,
                        activity.noteSize
                );
        // The first image is centered at a quarter of the width and 20 pixels above mid-height.
        // With a 1080 by 1920 screen and noteSize 200, lx = 270 - 100 = 170 and ly = 960 - 100 -
        // 20 = 840.
        int lx = Math.round(activity.screenWidth / 4 - activity.noteSize / 2);
        int ly = Math.round(activity.screenHeight / 2 - activity.noteSize / 2 - 20);
        lparams.leftMargin = lx;
        lparams.topMargin = ly;
        activity.rootLayout.addView(activity.noteImageA, lparams);
        activity.noteImageB = new ImageView(activity.getApplicationContext());
        activity.noteImageB.setBackgroundResource(R.drawable.notetwo);
        RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams
                (
                        activity.noteSize,
                        activity.noteSize
                );
        // The second image is centered at three quarters of the width on the same row. With the
        // same numbers, rx = 810 - 100 = 710.
        int rx = Math.round(3 * activity.screenWidth / 4 - activity.noteSize / 2);
        rparams.leftMargin = rx;
        rparams.topMargin = ly;
        activity.rootLayout.addView(activity.noteImageB, rparams);
    }
}
