/*
 * Runs the app as on a device and writes what it shows: the microphone is granted before the
 * activity is built, mode N's button is tapped, and the main looper is advanced for S seconds. The
 * window and the last posted light frame are then saved as PNG files.
 */
package com.calderix.lightorgan;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a device would, with the microphone granted: -Dmode=N taps mode N,
 * -Dseconds=S runs the sound loop for S seconds, then target/window.png and target/light.png
 * (the light surface) are written.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp
{
    @Test
    public void run() throws Exception
    {
        // Granted before the activity is built, so its microphone check passes at launch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int mode = Integer.getInteger("mode", 1);
        ViewGroup modeButtons = activity.findViewById(R.id.modeButtons);
        // Buttons are in mode order, so mode N is child N - 1.
        modeButtons.getChildAt(mode - 1).performClick();
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("seconds", 3);
        while (System.currentTimeMillis() < end)
        {
            // Real sleeps let the background threads run, and idleFor moves the main looper's
            // clock by the same 30 ms.
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        }
        View window = activity.getWindow().getDecorView();
        // A bitmap the size of the decor view, which draws itself into it.
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        save(shot, "target/window.png");
        // Null when no light surface has posted a frame, as in the modes that show views instead.
        if (DisplayShadow.posted != null)
            save(DisplayShadow.posted, "target/light.png");
        System.out.println("mode " + activity.colorMode + ", views in the light area: " + activity.rootLayout.getChildCount());
    }

    private static void save(Bitmap bitmap, String path) throws IOException
    {
        try (FileOutputStream out = new FileOutputStream(path))
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + path);
    }
}
