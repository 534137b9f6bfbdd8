/*
 * Drives LightThread's drawing rule one exact frame at a time, plus one end-to-end check through
 * the running app. launchWithOwnThread() builds a LightThread over a OneFrameHolder whose post
 * clears the thread's running flag, so frame() can call run() on the test thread and read back the
 * single frame it posted. cell() turns LightThread's cell grid into pixel positions, and black()
 * samples a frame coarsely. The end-to-end test instead polls DisplayShadow.posted through
 * nextPosted() and frames(), since there the app's own thread draws.
 */
package com.calderix.lightorgan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The surface modes through the app, then one test per family of LightThread's draw rule. The
 * family tests tap the mode's button and draw with a LightThread of their own, one frame per
 * run(), so each frame is exact.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LightSurfaceTest extends AppTest
{
    /**
     * Both fields are set by launchWithOwnThread(), which every family test calls before frame()
     * or cell().
     */
    private OneFrameHolder holder;
    private LightThread thread;

    /** A screen-sized surface whose post ends the run, so one run() draws exactly one frame. */
    private static final class OneFrameHolder extends ShadowSurfaceView.FakeSurfaceHolder
    {
        /**
         * One bitmap reused by every frame, so each post has to be copied out.
         */
        final Bitmap screen;
        /**
         * Read in unlockCanvasAndPost, so it must be set before the first run() or the post fails
         * on null.
         */
        LightThread thread;
        /**
         * The copy taken at the latest post; frame() returns it.
         */
        Bitmap frame;

        OneFrameHolder(int w, int h)
        {
            screen = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }

        @Override
        public Canvas lockCanvas()
        {
            // Each lock draws over the same bitmap, so pixels a frame does not paint keep the
            // previous frame's values.
            return new Canvas(screen);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas)
        {
            // Copied because the next frame draws into the same screen bitmap and would otherwise
            // change frames already returned.
            frame = screen.copy(Bitmap.Config.ARGB_8888, false);
            // Clearing the flag at the post is what makes one run() draw exactly one frame.
            thread.setRunning(false);
        }
    }

    private void launchWithOwnThread()
    {
        launch(1, false);
        holder = new OneFrameHolder(activity.screenWidth, activity.screenHeight);
        // The chained assignment hands the thread to the holder before any run(), which the post
        // needs.
        thread = holder.thread = new LightThread(activity, holder);
    }

    private Bitmap frame()
    {
        // The previous post cleared the flag, so it is set again each time; run() executes
        // synchronously here, so holder.frame is ready on return.
        thread.setRunning(true);
        thread.run();
        return holder.frame;
    }

    /** The centre pixel of cell (x, y). */
    private int cell(Bitmap f, int x, int y)
    {
        // thread.width and thread.height are the cell counts, so this samples the middle of a
        // cell: with 10 columns on a 1080-pixel frame, cell x = 2 maps to (2.5 * 1080 / 10) =
        // pixel 270.
        return f.getPixel((int) ((x + 0.5f) * f.getWidth() / thread.width),
                (int) ((y + 0.5f) * f.getHeight() / thread.height));
    }

    /** The next frame the app's surface posts, waited for at most 2 s. */
    private static Bitmap nextPosted() throws InterruptedException
    {
        // A post replaces posted with a fresh copy, so a different reference from this one means a
        // new frame.
        Bitmap last = DisplayShadow.posted;
        long end = System.currentTimeMillis() + 2000;
        while (DisplayShadow.posted == null || DisplayShadow.posted == last)
        {
            // Fails the test once 2000 ms pass without a new post.
            assertTrue("no frame posted", System.currentTimeMillis() < end);
            Thread.sleep(2);
        }
        return DisplayShadow.posted;
    }

    private static boolean black(Bitmap f)
    {
        // Checks every 8th pixel in each direction, enough for whole-screen fills and cheap on a
        // full-screen bitmap.
        for (int y = 0; y < f.getHeight(); y += 8)
            for (int x = 0; x < f.getWidth(); x += 8)
                if (f.getPixel(x, y) != Color.BLACK)
                    return false;
        return true;
    }

    @Test
    public void aTappedSurfaceModeStaysDarkInSilenceAndLightsUpWhiteWithLoudSound() throws Exception
    {
        setLoudness(0);
        launch(1, true);
        tapMode(3);
        // One post is skipped so the frame checked next is drawn entirely after the tap to mode 3
        // in silence.
        nextPosted();
        assertTrue(black(nextPosted()));

        setLoudness(500, 8000);
        Bitmap lit = null;
        // Up to 40 ticks, each followed by a read of the latest post, until one frame is not
        // black.
        for (int i = 0; i < 40 && lit == null; i++)
        {
            frames(1);
            Bitmap f = DisplayShadow.posted;
            if (!black(f))
                lit = f;
        }
        assertTrue("the light never lit", lit != null);
        int c = lit.getPixel(lit.getWidth() / 2, lit.getHeight() / 2);
        // Equal red, green and blue above zero means a grey or white light.
        assertTrue(Color.red(c) > 0 && Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c));
        // The corner matching the centre shows the colour fills the whole screen.
        assertEquals(c, lit.getPixel(0, 0));
    }

    @Test
    public void paletteModesFillTheScreenWithOneColourPerColorIndex()
    {
        launchWithOwnThread();
        // Both colours are fixed to green, so the eight distinct results can only come from
        // colorIndex.
        thread.nextColor = thread.nextColor2 = Color.GREEN;
        int[] first = null;
        for (int mode : new int[] {7, 8, 10, 14, 15, 16})
        {
            tapMode(mode);
            int[] colours = new int[8];
            Set<Integer> distinct = new HashSet<>();
            for (int i = 0; i < 8; i++)
            {
                thread.colorIndex = i;
                thread.level = 3;
                Bitmap f = frame();
                colours[i] = f.getPixel(f.getWidth() / 2, f.getHeight() / 2);
                assertNotEquals(Color.BLACK, colours[i]);
                // Both opposite corners match the centre, so the colour covers the screen.
                assertEquals(colours[i], f.getPixel(0, 0));
                assertEquals(colours[i], f.getPixel(f.getWidth() - 1, f.getHeight() - 1));
                distinct.add(colours[i]);
            }
            assertEquals("mode " + mode, 8, distinct.size());
            if (first == null)
                first = colours;
            // Every palette mode must give the same colour for each index as the first mode, 7.
            for (int i = 0; i < 8; i++)
                assertEquals("mode " + mode, first[i], colours[i]);
        }
    }

    @Test
    public void twoColourModesShowNextColorAndNextColor2AtTheLevelsBrightness()
    {
        launchWithOwnThread();
        for (int mode : new int[] {9, 13, 17, 20, 22, 23, 24, 25})
        {
            tapMode(mode);
            thread.nextColor = Color.RED;
            thread.nextColor2 = Color.BLUE;
            thread.level = 3;
            Bitmap f = frame();
            // Middle row of cells.
            int mid = thread.height / 2;
            // Leftmost cell shows nextColor and rightmost shows nextColor2, both at full
            // brightness for level 3.
            assertEquals("mode " + mode, Color.RED, cell(f, 0, mid));
            assertEquals("mode " + mode, Color.BLUE, cell(f, thread.width - 1, mid));
            // At level 0 the same modes draw nothing.
            thread.level = 0;
            assertTrue("mode " + mode, black(frame()));
        }
    }

    @Test
    public void movingPatternShiftsLeftBySpeedCellsPerFrameAndStandsStillAtSpeedZero()
    {
        launchWithOwnThread();
        thread.nextColor = Color.RED;
        thread.nextColor2 = Color.BLUE;
        int mid = thread.height / 2;
        for (int mode : new int[] {21, 27})
        {
            tapMode(mode);
            thread.setSpeed(0);
            Bitmap a = frame();
            // At speed 0, two successive frames are identical.
            assertTrue("mode " + mode, a.sameAs(frame()));
            Set<Integer> colours = new HashSet<>();
            for (int x = 0; x < thread.width; x++)
                colours.add(cell(a, x, mid));
            // One row of a moving pattern holds exactly the two colours, with no black gaps.
            assertEquals("mode " + mode, 2, colours.size());
            assertFalse(colours.contains(Color.BLACK));

            thread.setSpeed(2);
            Bitmap b = frame();
            Bitmap c = frame();
            assertFalse("mode " + mode, b.sameAs(c));
            // At speed 2 each cell shows what the cell two to its right showed a frame earlier;
            // the last two columns are new, so the loop stops before them.
            for (int x = 0; x + 2 < thread.width; x++)
                assertEquals("mode " + mode + ", cell " + x, cell(b, x + 2, mid), cell(c, x, mid));
        }
    }

    @Test
    public void spectrumScrollsLeftOneColumnPerFrameWithABarAsHighAsTheBeat()
    {
        launchWithOwnThread();
        tapMode(26);
        // The app made spectrumData with the surface; the surface goes so that only our thread
        // scrolls the array.
        activity.rootLayout.removeAllViews();
        thread.nextColor = Color.RED;
        thread.nextColor2 = Color.BLUE;
        // Beat 300 draws a full-height column, beat 0 an empty one, beat 150 a half-height one at
        // half brightness; each frame shifts the older columns one place left.
        thread.beat = 300;
        frame();
        thread.beat = 0;
        frame();
        thread.beat = 150;
        Bitmap f = frame();
        int cols = thread.width;
        int bottom = thread.height - 1;
        // Full bar three frames ago, now two columns further left: first colour low, second high.
        assertEquals(Color.RED, cell(f, cols - 3, bottom));
        assertEquals(Color.BLUE, cell(f, cols - 3, 0));
        // The column left of the first drawn one was never filled.
        assertEquals(Color.BLACK, cell(f, cols - 4, bottom));
        // Silent frame: an empty column.
        assertEquals(Color.BLACK, cell(f, cols - 2, bottom));
        // Half beat: half a bar at half brightness.
        assertEquals(Color.rgb(127, 0, 0), cell(f, cols - 1, bottom));
        assertEquals(Color.BLACK, cell(f, cols - 1, 0));
        // For a height of 10 rows this is row 5, the top row of the five-row half bar.
        assertEquals(Color.rgb(127, 0, 0), cell(f, cols - 1, thread.height - thread.height / 2));
    }
}
