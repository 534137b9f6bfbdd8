package com.calderix.lightorgan;

import android.media.MediaRecorder;

import java.io.IOException;

public final class SoundLevelMeter {
    private MediaRecorder recorder = null;
    private double level = 0;

    // Records from the microphone only to sample amplitude; the output is discarded.
    public final void start() throws IOException {
        // A second start() while recording is ignored.
        if (recorder == null) {
            recorder = new MediaRecorder();
            try {
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                recorder.setOutputFile("/dev/null");
                recorder.prepare();
                recorder.start();
            } catch (IOException | RuntimeException e) {
                // A recorder that failed to start is released, so a later start() tries again.
                recorder.release();
                recorder = null;
                throw e;
            }
            level = 0;
        }
    }

    public final void stop() {
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            // Cleared so start() builds a new recorder, since a released one cannot be reused.
            recorder = null;
        }
    }

    public final double getLevel() {
        // Peak since the last call, scaled: 2700 gives 1.0 and 32767 about 12.1; 0 when stopped.
        return recorder != null ? recorder.getMaxAmplitude() / 2700.0 : 0;
    }
}
