/*
 * Turns each picker change into selectedAge by reading yearLabels at the picker value minus
 * (currentYear - 100).
 */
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
        // The picker value currentYear - 100 maps to index 0. A value outside the label array
        // throws, and the generic catch below handles it.
        String yearLabel = dialog.yearLabels[picker.getValue() - (dialog.currentYear - 100)];
        try
        {
            int birthYear = Integer.parseInt(yearLabel);
            if (birthYear < 0) birthYear = 0;
            // The extra 1 gives the lower possible age: a label 20 below currentYear yields 19. A
            // negative year is first clamped to 0.
            dialog.selectedAge = dialog.currentYear - birthYear - 1;
        }
        catch (NumberFormatException e)
        {
            // Any label that will not parse, or a bad index, resets selectedAge to -1, which
            // disables OK.
            dialog.selectedAge = -1;
        }
        catch (Exception e)
        {
            dialog.selectedAge = -1;
        }
    }
}
