/*
 * Animation listener whose only action comes when an animation ends: while colorMode is 1, it
 * starts a DelayedClearThread, which then removes the oldest view from the root layout.
 */
package com.calderix.lightorgan;

import android.view.animation.Animation;

final class PulseAnimationListener implements Animation.AnimationListener
{
    final MainActivity activity;

    PulseAnimationListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onAnimationEnd(Animation animation)
    {
        if (activity.colorMode == 1)
        {
            new DelayedClearThread(this).start();
        }
    }

    public void onAnimationRepeat(Animation animation)
    {

    }

    public void onAnimationStart(Animation animation)
    {

    }
}
