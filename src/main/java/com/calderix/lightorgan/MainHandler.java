/*
 * Runs on the UI thread, handling each message in two steps: an optional switch to a random
 * display mode, then feeding the current audio level to that mode. A message with arg1 123
 * rebuilds rootLayout for one of 27 modes. Every message, including the plain ones
 * FrameTickRunnable sends each frame, then reads the level from audioAnalyzer, scales it by 100
 * and dispatches it by colorMode. All state lives on MainActivity: colorMode, audioEngine, the two
 * note images, and referenceLevel, previousLevel and maxLevel, which carry each frame's level into
 * the next frame's comparisons.
 */
package com.calderix.lightorgan;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

/**
 * Holds no state of its own; every value it reads or changes lives on the activity, so mode views
 * and level history persist between messages.
 */
final class MainHandler extends Handler
{
    private MainActivity activity;

    MainHandler(MainActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Mode switching and level handling run in one call, so a switch message also gives the new
     * mode its first level at once. Messages sent with sendEmptyMessage have arg1 0 and only run
     * the level part.
     */
    public final void handleMessage(Message message)
    {
        // arg1 == 123: switch to a randomly chosen mode
        if (message.arg1 == 123)
        {
            // nextInt(27) returns 0 to 26, so adding 1 gives a mode from 1 to 27 with equal
            // chance; the new mode may equal the current one, and the layout is still rebuilt.
            activity.colorMode = activity.random.nextInt(27) + 1;

            // Mode 1 leaves rootLayout empty on a black background; its per-frame work is the
            // spawnStar call in the level section below.
            if (activity.colorMode == 1)
            {
                // Every branch clears rootLayout first, so the previous mode's views leave the
                // layout, although fields such as audioEngine and the note images still point at
                // them until a later branch replaces them.
                activity.rootLayout.removeAllViews();
                activity.colorMode = 1;
                // Every branch resets the background, so a color left by a mode 4 flash does not
                // carry into the next mode.
                activity.setDecorBackground(Color.BLACK);
            }
            else if (activity.colorMode == 2)
            {
                activity.rootLayout.removeAllViews();
                activity.colorMode = 2;
                activity.setDecorBackground(Color.BLACK);
                // A fresh LightSurfaceView is built on each switch into this mode and stored in
                // audioEngine, which the level section calls for modes 2, 3 and 6 to 27.
                activity.audioEngine = new LightSurfaceView(activity, activity.getApplicationContext());
                TableLayout.LayoutParams params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                activity.audioEngine.setLayoutParams(params);
                // Modes 3 and 6 to 27 repeat this setup unchanged; only the audioEngine method
                // that later receives the level differs between them.
                activity.rootLayout.addView(activity.audioEngine);
            }
            else if (activity.colorMode == 3)
            {
                activity.rootLayout.removeAllViews();
                activity.colorMode = 3;
                activity.setDecorBackground(Color.BLACK);
                activity.audioEngine = new LightSurfaceView(activity, activity.getApplicationContext());
                TableLayout.LayoutParams params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                activity.audioEngine.setLayoutParams(params);
                activity.rootLayout.addView(activity.audioEngine);
            }
            else if (activity.colorMode == 4)
            {
                // Mode 4 adds no view; it works by recoloring the decor view itself in the level
                // section.
                activity.rootLayout.removeAllViews();
                activity.colorMode = 4;
                activity.setDecorBackground(Color.BLACK);
            }
            else if (activity.colorMode == 5)
            {
                activity.rootLayout.removeAllViews();
                activity.colorMode = 5;
                activity.setDecorBackground(Color.BLACK);
                // Mode 5 places two square note images with side noteSize, side by side at the
                // same height.
                activity.noteImageA = new ImageView(activity.getApplicationContext());
                // noteImageA and noteImageB are replaced on each switch into mode 5; the level
                // section animates whichever one firstNoteNext selects.
                activity.noteImageA.setBackgroundResource(R.drawable.noteone);

                RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(activity.noteSize, activity.noteSize);

                // Centers the first image on x = width/4. For example, width 1080 and noteSize
                // 200 give 270 − 100 = 170.
                int offsetX = Math.round((activity.screenWidth / 4) - activity.noteSize / 2);
                // Both images share this top margin, which centers them vertically and then lifts
                // them 20 px; for example, height 1920 and noteSize 200 give 960 − 100 − 20 = 840.
                int offsetY = Math.round((activity.screenHeight / 2) - activity.noteSize / 2 - 20);

                lp1.leftMargin = offsetX;
                lp1.topMargin = offsetY;

                activity.rootLayout.addView(activity.noteImageA, lp1);
                activity.noteImageB = new ImageView(activity.getApplicationContext());
                activity.noteImageB.setBackgroundResource(R.drawable.notetwo);

                RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(activity.noteSize, activity.noteSize);

                // The second image is centered on x = 3·width/4; width 1080 and noteSize 200 give
                // 810 − 100 = 710, mirroring the first image's 170.
                offsetX = Math.round((activity.screenWidth * 3 / 4) - activity.noteSize / 2);

                lp2.leftMargin = offsetX;
                lp2.topMargin = offsetY;

                activity.rootLayout.addView(activity.noteImageB, lp2);
            }
            else if (activity.colorMode == 6)
            {
                activity.rootLayout.removeAllViews();
                activity.colorMode = 6;
                activity.setDecorBackground(Color.BLACK);
                activity.audioEngine = new LightSurfaceView(activity, activity.getApplicationContext());
                TableLayout.LayoutParams params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                activity.audioEngine.setLayoutParams(params);
                activity.rootLayout.addView(activity.audioEngine);
            }
            else if (activity.colorMode == 7)
            {
                activity.rootLayout.removeAllViews();
                activity.colorMode = 7;
                activity.setDecorBackground(Color.BLACK);
                activity.audioEngine = new LightSurfaceView(activity, activity.getApplicationContext());
                TableLayout.LayoutParams params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                activity.audioEngine.setLayoutParams(params);
                activity.rootLayout.addView(activity.audioEngine);
            }
            else if (activity.colorMode == 8)
            {
                activity.rootLayout.removeAllViews();
                activity.colorMode = 8;
                activity.setDecorBackground(Color.BLACK);
                activity.audioEngine = new LightSurfaceView(activity, activity.getApplicationContext());
                TableLayout.LayoutParams params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                activity.audioEngine.setLayoutParams(params);
                activity.rootLayout.addView(activity.audioEngine);
            }
            else if (activity.colorMode == 9)
            {
                activity.rootLayout.removeAllViews();
                activity.colorMode = 9;
                activity.setDecorBackground(Color.BLACK);
                activity.audioEngine = new LightSurfaceView(activity, activity.getApplicationContext());
                TableLayout.LayoutParams params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                activity.audioEngine.setLayoutParams(params);
                activity.rootLayout.addView(activity.audioEngine);
            }
            else if (activity.colorMode == 10)
            {
                activity.rootLayout.removeAllViews();
                activity.colorMode = 10;
                activity.setDecorBackground(Color.BLACK);
                activity.audioEngine = new LightSurfaceView(activity, activity.getApplicationContext());
                TableLayout.LayoutParams params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                activity.audioEngine.setLayoutParams(params);
                activity.rootLayout.addView(activity.audioEngine);
            }
            else if (activity.colorMode == 11)
            {
                activity.rootLayout.removeAllViews();
                activity.colorMode = 11;
                activity.setDecorBackground(Color.BLACK);
                activity.audioEngine = new LightSurfaceView(activity, activity.getApplicationContext());
                TableLayout.LayoutParams params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                activity.audioEngine.setLayoutParams(params);
                activity.rootLayout.addView(activity.audioEngine);
            }
            else if (activity.colorMode == 12)
            {
                activity.rootLayout.removeAllViews();
                activity.colorMode = 12;
                activity.setDecorBackground(Color.BLACK);
                activity.audioEngine = new LightSurfaceView(activity, activity.getApplicationContext());
                TableLayout.LayoutParams params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                activity.audioEngine.setLayoutParams(params);
                activity.rootLayout.addView(activity.audioEngine);
            }
            else if (activity.colorMode == 13)
            {
                activity.rootLayout.removeAllViews();
                activity.colorMode = 13;
                activity.setDecorBackground(Color.BLACK);
                activity.audioEngine = new LightSurfaceView(activity, activity.getApplicationContext());
                TableLayout.LayoutParams params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                activity.audioEngine.setLayoutParams(params);
                activity.rootLayout.addView(activity.audioEngine);
            }
            else if (activity.colorMode == 14)
            {
                activity.rootLayout.removeAllViews();
                activity.colorMode = 14;
                activity.setDecorBackground(Color.BLACK);
                activity.audioEngine = new LightSurfaceView(activity, activity.getApplicationContext());
                TableLayout.LayoutParams params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                activity.audioEngine.setLayoutParams(params);
                activity.rootLayout.addView(activity.audioEngine);
            }
            else if (activity.colorMode == 15)
            {
                activity.rootLayout.removeAllViews();
                activity.colorMode = 15;
                activity.setDecorBackground(Color.BLACK);
                activity.audioEngine = new LightSurfaceView(activity, activity.getApplicationContext());
                TableLayout.LayoutParams params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                activity.audioEngine.setLayoutParams(params);
                activity.rootLayout.addView(activity.audioEngine);
            }
            else if (activity.colorMode == 16)
            {
                activity.rootLayout.removeAllViews();
                activity.colorMode = 16;
                activity.setDecorBackground(Color.BLACK);
                activity.audioEngine = new LightSurfaceView(activity, activity.getApplicationContext());
                TableLayout.LayoutParams params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                activity.audioEngine.setLayoutParams(params);
                activity.rootLayout.addView(activity.audioEngine);
            }
            else if (activity.colorMode == 17)
            {
                activity.rootLayout.removeAllViews();
                activity.colorMode = 17;
                activity.setDecorBackground(Color.BLACK);
                activity.audioEngine = new LightSurfaceView(activity, activity.getApplicationContext());
                TableLayout.LayoutParams params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                activity.audioEngine.setLayoutParams(params);
                activity.rootLayout.addView(activity.audioEngine);
            }
            else if (activity.colorMode == 18)
            {
                activity.rootLayout.removeAllViews();
                activity.colorMode = 18;
                activity.setDecorBackground(Color.BLACK);
                activity.audioEngine = new LightSurfaceView(activity, activity.getApplicationContext());
                TableLayout.LayoutParams params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                activity.audioEngine.setLayoutParams(params);
                activity.rootLayout.addView(activity.audioEngine);
            }
            else if (activity.colorMode == 19)
            {
                activity.rootLayout.removeAllViews();
                activity.colorMode = 19;
                activity.setDecorBackground(Color.BLACK);
                activity.audioEngine = new LightSurfaceView(activity, activity.getApplicationContext());
                TableLayout.LayoutParams params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                activity.audioEngine.setLayoutParams(params);
                activity.rootLayout.addView(activity.audioEngine);
            }
            else if (activity.colorMode == 20)
            {
                activity.rootLayout.removeAllViews();
                activity.colorMode = 20;
                activity.setDecorBackground(Color.BLACK);
                activity.audioEngine = new LightSurfaceView(activity, activity.getApplicationContext());
                TableLayout.LayoutParams params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                activity.audioEngine.setLayoutParams(params);
                activity.rootLayout.addView(activity.audioEngine);
            }
            else if (activity.colorMode == 21)
            {
                activity.rootLayout.removeAllViews();
                activity.colorMode = 21;
                activity.setDecorBackground(Color.BLACK);
                activity.audioEngine = new LightSurfaceView(activity, activity.getApplicationContext());
                TableLayout.LayoutParams params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                activity.audioEngine.setLayoutParams(params);
                activity.rootLayout.addView(activity.audioEngine);
            }
            else if (activity.colorMode == 22)
            {
                activity.rootLayout.removeAllViews();
                activity.colorMode = 22;
                activity.setDecorBackground(Color.BLACK);
                activity.audioEngine = new LightSurfaceView(activity, activity.getApplicationContext());
                TableLayout.LayoutParams params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                activity.audioEngine.setLayoutParams(params);
                activity.rootLayout.addView(activity.audioEngine);
            }
            else if (activity.colorMode == 23)
            {
                activity.rootLayout.removeAllViews();
                activity.colorMode = 23;
                activity.setDecorBackground(Color.BLACK);
                activity.audioEngine = new LightSurfaceView(activity, activity.getApplicationContext());
                TableLayout.LayoutParams params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                activity.audioEngine.setLayoutParams(params);
                activity.rootLayout.addView(activity.audioEngine);
            }
            else if (activity.colorMode == 24)
            {
                activity.rootLayout.removeAllViews();
                activity.colorMode = 24;
                activity.setDecorBackground(Color.BLACK);
                activity.audioEngine = new LightSurfaceView(activity, activity.getApplicationContext());
                TableLayout.LayoutParams params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                activity.audioEngine.setLayoutParams(params);
                activity.rootLayout.addView(activity.audioEngine);
            }
            else if (activity.colorMode == 25)
            {
                activity.rootLayout.removeAllViews();
                activity.colorMode = 25;
                activity.setDecorBackground(Color.BLACK);
                activity.audioEngine = new LightSurfaceView(activity, activity.getApplicationContext());
                TableLayout.LayoutParams params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                activity.audioEngine.setLayoutParams(params);
                activity.rootLayout.addView(activity.audioEngine);
            }
            else if (activity.colorMode == 26)
            {
                activity.rootLayout.removeAllViews();
                activity.colorMode = 26;
                activity.setDecorBackground(Color.BLACK);
                activity.audioEngine = new LightSurfaceView(activity, activity.getApplicationContext());
                TableLayout.LayoutParams params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                activity.audioEngine.setLayoutParams(params);
                activity.rootLayout.addView(activity.audioEngine);
            }
            else if (activity.colorMode == 27)
            {
                activity.rootLayout.removeAllViews();
                activity.colorMode = 27;
                activity.setDecorBackground(Color.BLACK);
                activity.audioEngine = new LightSurfaceView(activity, activity.getApplicationContext());
                TableLayout.LayoutParams params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                activity.audioEngine.setLayoutParams(params);
                activity.rootLayout.addView(activity.audioEngine);
            }
        }

        // MyRMS ends up 0 when no analyzer exists, permission is missing or getLevel throws, and
        // the level section is then skipped entirely.
        double MyRMS;
        try
        {
            // Both conditions must hold before getLevel is called; without permission the analyzer
            // is not read even if it exists.
            if (activity.audioAnalyzer != null && activity.hasAudioPermission)
            {
                MyRMS = activity.audioAnalyzer.getLevel();
            }
            else
            {
                MyRMS = 0;
            }
        }
        catch (Exception e)
        {
            // Any exception from getLevel is swallowed and treated as silence, so a failing
            // analyzer leaves the display idle instead of ending the handler with an error.
            MyRMS = 0;
        }
        // A level of 0 or below changes nothing: no mode update runs and referenceLevel,
        // previousLevel and maxLevel keep their values, so the next nonzero frame is compared with
        // the last nonzero one.
        if (MyRMS > 0)
        {
            try
            {
                double numericalDiff;
                // Scaling by 100 turns a level such as 0.1234 into 12.34; the mode updates, ratios
                // and level bar all work on this scaled value.
                MyRMS = 100 * MyRMS;
                // The cast truncates, so 12.34 becomes 12 and any scaled level below 1 becomes 0.
                int RMSAsInt = (int)MyRMS;

                if (activity.colorMode == 1)
                {
                    activity.spawnStar(MyRMS);
                }
                else if (activity.colorMode == 5)
                {
                    // referenceLevel holds the previous nonzero frame's scaled level, set at the
                    // end of this block, so the ratio measures the jump since then; for example,
                    // 30 after 20 gives 1.5. A reference of 0 gives Infinity, which the cap below
                    // reduces to 3.
                    double movementDiff = MyRMS / activity.referenceLevel;

                    // Only a rise of more than 15% pulses a note; steady or falling levels leave
                    // both images still.
                    if (movementDiff > 1.15)
                    {
                        // The cap keeps a pulse at no more than three times the image size,
                        // however sharp the jump.
                        if (movementDiff > 3)
                            movementDiff = 3;

                        // The pivot at noteSize / 2 keeps the scaling centered on the square
                        // image. The pulse lasts 100 ms and does not stay applied afterwards.
                        ScaleAnimation ppa = new ScaleAnimation(1.0f, (float)movementDiff, 1.0f, (float)movementDiff, activity.noteSize / 2, activity.noteSize / 2);
                        ppa.setDuration(100);
                        ppa.setFillAfter(false);
                        // decelerate_quad makes the growth fast at first and slow near the peak.
                        ppa.setInterpolator(activity.getApplicationContext(), android.R.interpolator.decelerate_quad);
                        // alternate between the two note images
                        if (activity.firstNoteNext)
                        {
                            activity.noteImageA.startAnimation(ppa);
                            // The flag flips after each pulse, so successive qualifying rises
                            // alternate A, B, A, and frames without a rise do not advance it.
                            activity.firstNoteNext = false;
                        }
                        else
                        {
                            activity.noteImageB.startAnimation(ppa);
                            activity.firstNoteNext = true;
                        }
                    }
                }
                else
                {
                    // Each remaining mode relies on audioEngine being the view its own switch
                    // branch built above.
                    if (activity.colorMode == 2)
                    {
                        // Mode 2 alone receives the truncated integer level instead of the double.
                        activity.audioEngine.updateRaw(RMSAsInt);
                    }
                    else if (activity.colorMode == 3)
                    {
                        activity.audioEngine.setIntensity(MyRMS);
                    }
                    else if (activity.colorMode == 4)
                    {
                        // Like mode 5, mode 4 compares the level with the previous nonzero frame,
                        // but it needs a rise of more than 25%; for example, 26 after 20 gives
                        // 1.3.
                        numericalDiff = MyRMS / activity.referenceLevel;

                        if (numericalDiff > 1.25)
                        {
                            // A flash also needs the level above 40% of maxLevel, the last
                            // detected peak; with maxLevel 50 the threshold is 20, so a sharp rise
                            // from 5 to 10 still stays black.
                            double maxLevelForColor = 0.4 * activity.maxLevel;
                            if (MyRMS > maxLevelForColor)
                            {
                                // Each channel is 200 plus nextInt(56), so from 200 to 255, giving
                                // a random pale, near-white color at full opacity.
                                activity.getWindow().getDecorView().setBackgroundColor(Color.argb(255, 200 + activity.random.nextInt(56), 200 + activity.random.nextInt(56), 200 + activity.random.nextInt(56)));
                            }
                            else
                            {
                                activity.getWindow().getDecorView().setBackgroundColor(Color.BLACK);
                            }
                        }
                        else
                        {
                            // Any message that misses either test goes straight back to black, so
                            // a flash lasts only until the next message unless that one also
                            // qualifies.
                            activity.getWindow().getDecorView().setBackgroundColor(Color.BLACK);
                        }
                    }
                    else if (activity.colorMode == 6)
                    {
                        activity.audioEngine.updateBeat(MyRMS);
                    }
                    else if (activity.colorMode == 7)
                    {
                        activity.audioEngine.updateLevel(MyRMS);
                    }
                    else if (activity.colorMode == 8)
                    {
                        activity.audioEngine.setBass(MyRMS);
                    }
                    else if (activity.colorMode == 9)
                    {
                        activity.audioEngine.updateMid(MyRMS);
                    }
                    else if (activity.colorMode == 10)
                    {
                        activity.audioEngine.updateTreble(MyRMS);
                    }
                    else if (activity.colorMode == 11)
                    {
                        // Modes 11 and 12 make the same call here; so do modes 18 and 19 with
                        // updateSimple and modes 24 and 25 with updateDualColor.
                        activity.audioEngine.updateHighs(MyRMS);
                    }
                    else if (activity.colorMode == 12)
                    {
                        activity.audioEngine.updateHighs(MyRMS);
                    }
                    else if (activity.colorMode == 13)
                    {
                        activity.audioEngine.updateRandomPair(MyRMS);
                    }
                    else if (activity.colorMode == 14)
                    {
                        activity.audioEngine.updateLowMid(MyRMS);
                    }
                    else if (activity.colorMode == 15)
                    {
                        activity.audioEngine.updateSoftLevel(MyRMS);
                    }
                    else if (activity.colorMode == 16)
                    {
                        activity.audioEngine.updateEighth(MyRMS);
                    }
                    else if (activity.colorMode == 17)
                    {
                        activity.audioEngine.updateColorTable(MyRMS);
                    }
                    else if (activity.colorMode == 18)
                    {
                        activity.audioEngine.updateSimple(MyRMS);
                    }
                    else if (activity.colorMode == 19)
                    {
                        activity.audioEngine.updateSimple(MyRMS);
                    }
                    else if (activity.colorMode == 20)
                    {
                        activity.audioEngine.updateWithColor(MyRMS);
                    }
                    else if (activity.colorMode == 21)
                    {
                        activity.audioEngine.setSpeed(MyRMS);
                    }
                    else if (activity.colorMode == 22)
                    {
                        activity.audioEngine.updateFull(MyRMS);
                    }
                    else if (activity.colorMode == 23)
                    {
                        activity.audioEngine.updateSimpleFull(MyRMS);
                    }
                    else if (activity.colorMode == 24)
                    {
                        activity.audioEngine.updateDualColor(MyRMS);
                    }
                    else if (activity.colorMode == 25)
                    {
                        activity.audioEngine.updateDualColor(MyRMS);
                    }
                    else if (activity.colorMode == 26)
                    {
                        // Mode 26 is the only mode given both the double level and its truncated
                        // integer.
                        activity.audioEngine.updateSpectrum(MyRMS, RMSAsInt);
                    }
                    else if (activity.colorMode == 27)
                    {
                        activity.audioEngine.setVelocity(MyRMS);
                    }
                    else
                    {
                        // Reached only when colorMode is outside 1 to 27, which the switch above
                        // never produces; such a value gets the same spawnStar call as mode 1.
                        activity.spawnStar(MyRMS);
                    }
                }

                // Like referenceLevel, previousLevel holds the previous frame's level. A previous
                // value of 0 gives Infinity, which fails the < 20 test.
                numericalDiff = MyRMS / activity.previousLevel;
                // The ratio is computed before previousLevel is overwritten, so it compares this
                // frame with the previous nonzero one.
                activity.previousLevel = MyRMS;
                // A jump of more than 2 times but under 20 times counts as a new peak; for
                // example, 12 after 5 gives 2.4 and sets maxLevel to 12, while 12 after 0.5 gives
                // 24 and is ignored.
                if (numericalDiff > 2 && numericalDiff < 20)
                {
                    // maxLevel is replaced, not maximized, so a smaller peak after a larger one
                    // lowers it, which also lowers mode 4's 40% threshold.
                    activity.maxLevel = RMSAsInt;
                    if (activity.menuVisible && activity.levelBar.isEnabled())
                    {
                        // The bar's max becomes 1.5 times the peak in integer math; maxLevel 25
                        // gives 25 + 12 = 37.
                        activity.levelBar.setMax(activity.maxLevel + activity.maxLevel / 2);
                    }
                }

                if (activity.menuVisible && activity.levelBar.isEnabled())
                {
                    // Progress uses the truncated level; ProgressBar clamps values above its max.
                    activity.levelBar.setProgress(RMSAsInt);
                }
                // Set last, so modes 4 and 5 compare the next nonzero frame with this one.
                activity.referenceLevel = MyRMS;
            }
            catch (Exception ex)
            {
                // Any exception in the block above ends this message early, skipping the remaining
                // steps such as updating referenceLevel; the next message starts over.
                return;
            }
        }
    }
}
