package com.calderix.lightorgan;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Launches the app as a device does, with the device stand-ins, and cleans up after each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest
{
    ActivityController<MainActivity> controller;
    MainActivity activity;

    /** Starts MainActivity with consentMode already stored, the microphone granted or not. */
    MainActivity launch(int consentMode, boolean microphone)
    {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("MainActivity", 0).edit().putInt("consentMode", consentMode).commit();
        if (microphone)
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /** Lets the frame thread tick n times, the UI thread handling what it sent. */
    void frames(int n)
    {
        for (int i = 0; i < n; i++)
        {
            try
            {
                Thread.sleep(35);
            }
            catch (InterruptedException e)
            {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(35));
        }
    }

    /** Waits for the app's helper threads to post their work, then runs it. */
    static void idle()
    {
        for (int i = 0; i < 5; i++)
        {
            try
            {
                Thread.sleep(20);
            }
            catch (InterruptedException e)
            {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps a mode's button in the menu; the app is in that mode after. */
    void tapMode(int mode)
    {
        ((ViewGroup) activity.findViewById(R.id.modeButtons)).getChildAt(mode - 1).performClick();
        assertEquals(mode, activity.colorMode);
    }

    void setLoudness(int... amplitudes)
    {
        MicrophoneShadow.loudness = amplitudes;
        MicrophoneShadow.next = 0;
    }

    /**
     * The activity is never destroyed, so FrameTickRunnable keeps ticking and its light surfaces
     * keep drawing: a finished test ends both kinds of thread here.
     */
    @After
    @SuppressWarnings("deprecation")
    public void endThreadsAndStandIns() throws InterruptedException
    {
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t.getName().equals("FrameTick"))
            {
                t.stop();
                t.join();
            }
            else if (t instanceof LightThread)
            {
                ((LightThread) t).setRunning(false);
                t.join();
            }
        setLoudness(MicrophoneShadow.MUSIC);
        MicrophoneShadow.busy = false;
        DisplayShadow.posted = null;
        com.b.a.d.storePurchase = null;
        FirebaseRemoteConfig.serverValues.clear();
    }
}
