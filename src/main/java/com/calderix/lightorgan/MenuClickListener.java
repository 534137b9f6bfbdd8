/*
 * Forwards a click on its view to showInformationDialog on the MainActivity given at construction.
 */
package com.calderix.lightorgan;

import android.view.View;

final class MenuClickListener implements View.OnClickListener {
    private MainActivity activity;

    MenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showInformationDialog();
    }
}
