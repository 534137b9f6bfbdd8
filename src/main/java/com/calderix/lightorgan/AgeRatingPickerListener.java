package com.calderix.lightorgan;

import android.widget.NumberPicker;

final class AgeRatingPickerListener
    implements NumberPicker.OnValueChangeListener
{
    private AgeRatingDialog dialog;

    //-----------------------------

    AgeRatingPickerListener(AgeRatingDialog dialog)
    {
        this.dialog = dialog;
    }

    //---------------------------------------------------------------

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal)
    {
        String startString = dialog.ageRatings[picker.getValue() - (dialog.pickerOffset - 100)];
        try
        {
            int selectedAge = Integer.parseInt(startString);
            if (selectedAge < 0) selectedAge = 0;
            dialog.selectedRating = dialog.pickerOffset - selectedAge - 1;
        }
        catch (NumberFormatException e)
        {
            dialog.selectedRating = -1;
        }
        catch (Exception e)
        {
            dialog.selectedRating = -1;
        }
    }
}
