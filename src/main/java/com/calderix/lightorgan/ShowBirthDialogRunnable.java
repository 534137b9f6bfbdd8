/*
 * Runs on the UI thread to build and show a birth-year dialog that cannot be cancelled. It fills
 * one AgeRatingDialog with the current year, the year labels and the created dialog, then passes
 * that same object to the picker's change listener and the dialog's show listener, which share it.
 * The picker sits in a FrameLayout inside a ScrollView, centered at the top.
 */
package com.calderix.lightorgan;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.ScrollView;

import java.util.Calendar;

final class ShowBirthDialogRunnable implements Runnable
{
    private BirthDialogThread thread;

    ShowBirthDialogRunnable(BirthDialogThread dialogThread)
    {
        thread = dialogThread;
    }

    public final void run()
    {
        AgeRatingDialog ard = new AgeRatingDialog(thread.activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(ard.activity.activity);
        builder.setTitle(R.string.when_were_you_born);
        // Not cancelable, so the back key or an outside tap cannot dismiss the dialog.
        builder.setCancelable(false);
        ScrollView scrollView = new ScrollView(ard.activity.getApplicationContext());
        FrameLayout frameLayout = new FrameLayout(ard.activity.getApplicationContext());
        scrollView.addView(frameLayout);
        // Calendar.getInstance uses the device's default time zone, so the year boundary follows
        // local time.
        ard.currentYear = Calendar.getInstance().get(Calendar.YEAR);
        ard.yearLabels = new String[102];
        // With Y the current year, labels 0–78 show years Y−100 to Y−22. Label 79 is a "----"
        // placeholder. Labels 80–101 continue from Y−21, so no year is skipped.
        for (int i = 0; i < 79; i++)
        {
            ard.yearLabels[i] = String.valueOf(ard.currentYear - 100 + i);
        }
        ard.yearLabels[79] = "----";
        for (int j = 80; j < 102; j++)
        {
            ard.yearLabels[j] = String.valueOf(ard.currentYear - 100 + j - 1);
        }
        NumberPicker picker = new NumberPicker(ard.activity.activity);
        // Wrapping lets the wheel scroll past either end, from the oldest year round to the
        // newest.
        picker.setWrapSelectorWheel(true);
        picker.setMinValue(ard.currentYear - 100);
        picker.setMaxValue(ard.currentYear);
        picker.setDisplayedValues(ard.yearLabels);
        // Value Y−21 is index 79 from the minimum, so the picker opens on the "----" placeholder.
        picker.setValue(ard.currentYear - 21);
        // The listener receives the shared AgeRatingDialog, so it sees the same yearLabels and,
        // once it is assigned below, the dialog.
        picker.setOnValueChangedListener(new AgeRatingPickerListener(ard));
        frameLayout.addView(picker, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        builder.setView(scrollView);
        builder.setPositiveButton("OK", null);
        ard.dialog = builder.create();
        // The show listener is attached before show(), so it runs when the dialog first appears.
        ard.dialog.setOnShowListener(new AgeRatingShowListener(ard));
        ard.dialog.show();
    }
}
