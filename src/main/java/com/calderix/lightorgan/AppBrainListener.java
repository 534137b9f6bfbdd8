package com.calderix.lightorgan;

import android.util.Log;

final class AppBrainListener implements com.appbrain.ac {
    private MainActivity activity;

    AppBrainListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        Log.d("MYLOG", "OnPresented");
        // Only this callback resets sessionCount. The others only log or do nothing.
        activity.sessionCount = 0;
    }

    @Override
    public void a(int i) {

    }

    @Override
    public void b() {
        Log.d("MYLOG", "OnClick");
    }

    @Override
    public void a(boolean b) {
        Log.d("MYLOG", "OnDismissed");
    }

    @Override
    public void c() {

    }
}
