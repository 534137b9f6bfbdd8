package com.calderix.lightorgan;

import android.view.View;
import android.widget.CheckBox;

final class CheckBoxClickListener implements View.OnClickListener
{
    private MainActivity activity;

    CheckBoxClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View v)
    {
        if (((CheckBox)v).isChecked())
        {
            // Restarting the timer means the first automatic switch comes a full
            // autoSwitchDelayMs after the box is checked.
            activity.lastSwitchTime = System.currentTimeMillis();
            activity.autoSwitch = true;
        }
        else
        {
            activity.autoSwitch = false;
        }
    }
}
