package com.calderix.lightorgan;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * Device stand-in: the microphone. Each getMaxAmplitude() plays the next value of a made-up
 * loudness sequence, quiet frames with a loud beat now and then. While busy, start() fails; as
 * on a device, stop() fails unless recording.
 */
@Implements(MediaRecorder.class)
public class MicrophoneShadow extends ShadowMediaRecorder
{
    static final int[] MUSIC = {700, 900, 8000, 2600, 1200, 800, 15000, 3500, 1000, 600, 11000, 2000};
    static int[] loudness = MUSIC;
    static int next;
    static boolean busy;

    @Implementation
    protected void start()
    {
        if (busy)
            throw new IllegalStateException("microphone busy");
        super.start();
    }

    @Implementation
    protected void stop()
    {
        if (getState() != STATE_RECORDING)
            throw new IllegalStateException("not recording");
        super.stop();
    }

    @Implementation
    protected int getMaxAmplitude()
    {
        return loudness[next++ % loudness.length];
    }
}
