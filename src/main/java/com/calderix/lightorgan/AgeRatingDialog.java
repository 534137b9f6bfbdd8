/*
 * Holds the state that the age dialog's listeners share: the picker listener writes selectedAge
 * and the OK listener reads it.
 */
package com.calderix.lightorgan;

import android.app.AlertDialog;

public final class AgeRatingDialog
{
    final MainActivity activity;
    AlertDialog dialog;
    String[] yearLabels;
    int selectedAge;
    int currentYear;

    //-----------------------------

    public AgeRatingDialog(MainActivity activity)
    {
        this.activity = activity;
        dialog = null;
        // A value of -1 means no valid age has been picked yet, and while it holds, the OK button
        // ignores clicks.
        selectedAge = -1;
    }
}
