package com.calverex.sdk.aistream.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.calverex.sdk.aistream.bean.RecordParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AudioDetectManagerTest {

    static class Heard implements AudioDetectManager.AudioDetectionListener {
        final List<Integer> voiceLengths = new ArrayList<>();
        final CountDownLatch failed = new CountDownLatch(1);
        int error;

        @Override
        public void onVoiceDetectError(int code, String message) {
            error = code;
            failed.countDown();
        }

        @Override
        public void onVoiceData(byte[] voice, int voiceLength, int pcmType) {
            voiceLengths.add(voiceLength);
        }

        @Override
        public void onVoiceDetected() {
        }

        @Override
        public void onVoiceEnd() {
        }
    }

    /**
     * The detector starts on the audio engine stand-in for 16 kHz mono; voice shorter than 200 ms
     * (3,200 samples) is dropped, longer voice reaches the listener; a format the engine does not
     * take (4 kHz) fails the start with 39001 and leaves no detector.
     */
    @Test
    public void startsFiltersShortVoiceAndFailsOnBadFormat() throws Exception {
        AudioDetectManager manager = AudioDetectManager.getInstance();
        Heard heard = new Heard();
        manager.startDetector(new RecordParams.Builder().sampleRate(16000).channel(0).build(), heard);
        long until = System.currentTimeMillis() + 5000;
        while (manager.getCurrentDetectionListener() != heard && System.currentTimeMillis() < until) {
            Thread.sleep(20);
        }
        assertSame(heard, manager.getCurrentDetectionListener());
        assertNotNull(manager.getCurrentVADManager());

        manager.getDetectorListener().onVoiceData(new byte[3000], 3000, 0);
        manager.getDetectorListener().onVoiceData(new byte[6400], 6400, 0);
        assertEquals(java.util.Collections.singletonList(6400), heard.voiceLengths);
        manager.stopRecord();

        Heard refused = new Heard();
        manager.startDetector(new RecordParams.Builder().sampleRate(4000).channel(0).build(), refused);
        assertEquals(true, refused.failed.await(5, TimeUnit.SECONDS));
        assertEquals(39001, refused.error);
        assertEquals(null, manager.getCurrentVADManager());
    }
}
