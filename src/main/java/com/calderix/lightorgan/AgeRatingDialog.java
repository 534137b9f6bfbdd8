package com.calderix.lightorgan;

import android.app.AlertDialog;

public final class AgeRatingDialog
{
    final MainActivity activity;
    AlertDialog dialog;
    String[] ageRatings;
    int selectedRating;
    int pickerOffset;

    //-----------------------------

    public AgeRatingDialog(MainActivity activity)
    {
        this.activity = activity;
        dialog = null;
        selectedRating = -1;
    }
}
