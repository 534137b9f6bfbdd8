/*
 * Checks MainActivity's screen through its views and fields: the microphone request and refusal,
 * the level bar fed by the sound loop, microphone handling across pause and resume, and the frame
 * thread's end. It also covers the stars, flash and notes modes, each mode button, auto switch,
 * and the menu toggle. Each test first calls launch(), sets loudness where sound matters, then
 * advances with frames() or idle() before reading activity fields or the light area's children.
 */
package com.calderix.lightorgan;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTest
{
    /**
     * Assumes the decor view's background is a ColorDrawable; any other drawable makes the cast
     * throw.
     */
    private int backgroundColor()
    {
        return ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor();
    }

    @Test
    public void launchAsksForTheMicrophoneAndARefusalShowsTheToastAndKeepsTheLightDark()
    {
        launch(1, false);
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Twenty-seven buttons, one per mode, and tapMode(n) relies on this count.
        assertEquals(27, ((ViewGroup) activity.findViewById(R.id.modeButtons)).getChildCount());
        assertTrue(activity.findViewById(R.id.autoSwitch) instanceof CheckBox);
        assertTrue(activity.findViewById(R.id.levelBar) instanceof ProgressBar);
        for (int id : new int[] {R.id.info, R.id.removeAds, R.id.rate, R.id.moreApps})
            assertTrue(activity.findViewById(id).hasOnClickListeners());

        // Delivers a refusal for the request launch() made, as the permission dialog would.
        activity.onRequestPermissionsResult(1, new String[] {Manifest.permission.RECORD_AUDIO},
                new int[] {PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(activity.getString(R.string.microphone_permission), ShadowToast.getTextOfLatestToast());
        // Five frames after the refusal the light area still has no child view.
        frames(5);
        assertEquals(0, activity.rootLayout.getChildCount());
    }

    @Test
    public void soundLoopDrivesTheLevelBarWhileTheMenuIsOpen()
    {
        setLoudness(1000, 3000);
        launch(1, true);
        frames(5);
        // 3000 / 2700 * 100 = 111 after 37: a jump of 3x sets maxLevel, and the bar's max is 1.5 x.
        assertEquals(111, activity.maxLevel);
        assertEquals(111 + 55, activity.levelBar.getMax());
        // The sequence alternates 1000 and 3000, so the last tick leaves either 1000 / 2700 * 100
        // = 37 or 111.
        assertTrue(activity.levelBar.getProgress() == 37 || activity.levelBar.getProgress() == 111);

        // The first click on the light area hides the menu; with it hidden, the bar stays at the 0
        // written below.
        activity.rootLayout.performClick();
        activity.levelBar.setProgress(0);
        frames(3);
        assertEquals(0, activity.levelBar.getProgress());
    }

    @Test
    public void aMicrophoneBusyAtLaunchIsUsedOnceTheAppResumes()
    {
        setLoudness(1000, 3000);
        // While busy, start() throws, so the first attempt at launch fails.
        MicrophoneShadow.busy = true;
        launch(1, true);
        MicrophoneShadow.busy = false;
        // Resuming with the microphone free must start it: maxLevel 111 can only come from
        // readings taken after the resume.
        controller.pause().resume();
        frames(5);
        assertEquals(111, activity.maxLevel);
    }

    @Test
    public void theFrameThreadEndsWhenTheActivityIsDestroyed() throws InterruptedException
    {
        launch(1, false);
        Thread tick = null;
        // The frame loop is found by its thread name, FrameTick.
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t.getName().equals("FrameTick"))
                tick = t;
        controller.pause().stop().destroy();
        // The thread has up to one second after destroy to end.
        tick.join(1000);
        assertFalse(tick.isAlive());
    }

    @Test
    public void starsAreAddedOnLoudFramesSizedByLevelAndRemovedOldestFirst()
    {
        setLoudness(1000, 8000);
        launch(1, true);
        // Mode 4 leaves the light area empty, so the listener set next sees only stars from mode
        // 1.
        tapMode(4);
        idle();
        final List<View> added = new ArrayList<>();
        final List<View> removed = new ArrayList<>();
        activity.rootLayout.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener()
        {
            public void onChildViewAdded(View parent, View child)
            {
                added.add(child);
            }

            public void onChildViewRemoved(View parent, View child)
            {
                removed.add(child);
            }
        });
        tapMode(1);
        frames(10);
        assertTrue(added.size() > 2 && removed.size() > 1);
        // The removed views equal the start of the added list in the same order, so the oldest
        // star goes first.
        assertEquals(added.subList(0, removed.size()), removed);
        Set<Integer> sizes = new HashSet<>();
        for (View star : added)
            sizes.add(star.getLayoutParams().width);
        // The loudness alternates 1000 and 8000, giving two levels and so two star widths.
        assertEquals(2, sizes.size());
    }

    @Test
    public void flashModeLightsTheBackgroundOnASharpRiseOnly()
    {
        setLoudness(500, 8000);
        launch(1, true);
        tapMode(4);
        frames(3);
        int flash = backgroundColor();
        // A jump from 500 to 8000 lights the background near white.
        assertTrue(Color.red(flash) >= 200 && Color.green(flash) >= 200 && Color.blue(flash) >= 200);

        // A steady 500 has no rise, so after three frames the background is black again.
        setLoudness(500);
        frames(3);
        assertEquals(Color.BLACK, backgroundColor());
    }

    @Test
    public void notesPulseInTurnOnSharpRises()
    {
        setLoudness(500, 8000);
        launch(1, true);
        tapMode(5);
        // Mode 5 puts two note images into the light area.
        assertEquals(2, activity.rootLayout.getChildCount());
        frames(4);
        int a = shadowOf(activity.noteImageA).getAnimations().size();
        int b = shadowOf(activity.noteImageB).getAnimations().size();
        // Both notes pulsed, and their counts differ by at most one because they take turns.
        assertTrue(a > 0 && b > 0 && Math.abs(a - b) <= 1);
        assertTrue(shadowOf(activity.noteImageA).getAnimations().get(0) instanceof ScaleAnimation);
    }

    @Test
    public void eachModeButtonSwitchesToItsModeAndOffersAnAd()
    {
        launch(1, false);
        // With an interval this long no ad is due, so every tap only adds to sessionCount.
        activity.adIntervalMs = Long.MAX_VALUE;
        for (int mode = 27; mode >= 1; mode--)
        {
            tapMode(mode);
            assertEquals(mode, activity.colorMode);
            View first = activity.rootLayout.getChildAt(0);
            if (mode == 1 || mode == 4)
                assertEquals(0, activity.rootLayout.getChildCount());
            else if (mode == 5)
                assertEquals(2, activity.rootLayout.getChildCount());
            else
                assertTrue(first instanceof LightSurfaceView && first == activity.audioEngine);
        }
        assertEquals(27, activity.sessionCount);
    }

    @Test
    public void aStarsPulseEndingAfterAModeSwitchLeavesTheNewSurface()
    {
        launch(1, false);
        // A stars pulse ending after the switch to mode 7 must not take the new surface out of the
        // light area.
        new PulseAnimationListener(activity).onAnimationEnd(new ScaleAnimation(1, 2, 1, 2));
        tapMode(7);
        idle();
        assertTrue(activity.rootLayout.getChildAt(0) instanceof LightSurfaceView);
    }

    @Test
    public void autoSwitchPicksARandomModeEveryAutoSwitchDelay()
    {
        launch(1, false);
        // A seeded Random makes the picked modes repeat from run to run; the 50 ms delay lets a
        // switch happen within ten frames.
        activity.random = new Random(7);
        activity.autoSwitchDelayMs = 50;
        frames(10);
        // Until auto switch is on, the mode stays at 1.
        assertEquals(1, activity.colorMode);

        activity.findViewById(R.id.autoSwitch).performClick();
        assertTrue(activity.autoSwitch);
        frames(10);
        assertTrue(activity.colorMode != 1);
    }

    @Test
    public void aTapOnTheLightAreaShowsOrHidesTheMenu()
    {
        launch(1, false);
        View menu = activity.findViewById(R.id.menu);
        // The menu is shown after launch, so the first click hides it and the second shows it
        // again.
        activity.rootLayout.performClick();
        assertFalse(activity.menuVisible);
        assertEquals(View.GONE, menu.getVisibility());
        activity.rootLayout.performClick();
        assertTrue(activity.menuVisible);
        assertEquals(View.VISIBLE, menu.getVisibility());
    }
}
