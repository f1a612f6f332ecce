/*
 * Recording runs on a thread of its own that start launches once the microphone opens and audio
 * focus is requested. That thread reads 100 ms blocks, appends them to the file and posts each one
 * to the main thread. The loop runs while the volatile running flag holds. stop clears that flag,
 * waits for the thread to write the WAV header, then releases the microphone and the focus. After
 * the loop ends by itself on a read error, stop must still be called before start will run again.
 */
package com.calverex.smart.camera.audiomanager.recorder;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.calverex.smart.camera.audiomanager.recorder.bean.AudioBlock;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Records the microphone (16 kHz mono 16-bit PCM through AudioRecord) into a WAV file, handing each block of
 * 100 ms and the time recorded so far (from the samples read) to its listener on the main thread, and telling it
 * when another app takes the audio focus.
 */
public class AudioRecorder {

    public interface OnAudioRecordListener {
        void onAudioBlock(long time, AudioBlock block);

        void onAudioFocusLoss();
    }

    private static final String TAG = "AudioRecorder";
    private static final int SAMPLE_RATE = 16000;
    /**
     * 16000 / 10 = 1600 samples, that is 100 ms of audio or 3200 bytes at 16 bits.
     */
    private static final int BLOCK_SAMPLES = SAMPLE_RATE / 10;

    private final AudioManager audioManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean running;
    private volatile OnAudioRecordListener listener;
    private AudioRecord record;
    private Thread thread;

    /**
     * Only a full or transient loss reaches the listener; a duckable loss or a gain is ignored,
     * and recording goes on until the listener acts.
     */
    private final AudioManager.OnAudioFocusChangeListener focusListener = change -> {
        OnAudioRecordListener l = listener;
        if (l != null && (change == AudioManager.AUDIOFOCUS_LOSS || change == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)) {
            l.onAudioFocusLoss();
        }
    };

    public AudioRecorder(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /** Starts recording into the file; false when a recording runs already or the microphone can't be opened. */
    public boolean start(File file, OnAudioRecordListener recordListener) {
        // thread is cleared only in stop, so start refuses even after the loop has ended by
        // itself.
        if (thread != null) {
            return false;
        }
        // At least one block's bytes (1600 × 2 = 3200), or the platform minimum if that is larger.
        int bufferSize = Math.max(BLOCK_SAMPLES * 2, AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IllegalStateException("microphone not initialized");
            }
            record.startRecording();
        } catch (RuntimeException e) {
            Log.w(TAG, "start: " + e);
            // A failed start leaves no record behind, requests no focus and starts no thread.
            if (record != null) {
                record.release();
                record = null;
            }
            return false;
        }
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        listener = recordListener;
        running = true;
        // The thread keeps its own reference because stop sets the field to null once the thread
        // is done.
        AudioRecord source = record;
        thread = new Thread(() -> recordInto(source, file), TAG);
        thread.start();
        return true;
    }

    public boolean isRecording() {
        return running;
    }

    /** Ends the recording; its file is complete when this returns. */
    public void stop() {
        // Clearing the listener first drops blocks already posted but not yet run on the main
        // thread.
        running = false;
        listener = null;
        if (thread == null) {
            return;
        }
        try {
            // Waiting here lets recordInto leave its loop (within one read) and write the header
            // before the record is stopped.
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        thread = null;
        record.stop();
        record.release();
        record = null;
        audioManager.abandonAudioFocus(focusListener);
    }

    private void recordInto(AudioRecord source, File file) {
        long samples = 0;
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(0);
            // 44 zero bytes hold the header's place until the sample count is known.
            out.write(new byte[44]);
            short[] buffer = new short[BLOCK_SAMPLES];
            ByteBuffer bytes = ByteBuffer.allocate(BLOCK_SAMPLES * 2).order(ByteOrder.LITTLE_ENDIAN);
            while (running) {
                int read = source.read(buffer, 0, BLOCK_SAMPLES);
                if (read < 0) {
                    break;
                }
                if (read == 0) {
                    continue;
                }
                bytes.clear();
                // The short view starts at byte 0, so the samples land little-endian at the
                // array's start.
                bytes.asShortBuffer().put(buffer, 0, read);
                out.write(bytes.array(), 0, read * 2);
                samples += read;
                // The time is the total recorded so far, not the block's length; for example 32000
                // samples gives 2000 ms.
                final long time = samples * 1000 / SAMPLE_RATE;
                // The block gets its own copy because the next read overwrites buffer while the
                // main thread may still hold the block.
                final AudioBlock block = new AudioBlock(Arrays.copyOf(buffer, read));
                mainHandler.post(() -> {
                    OnAudioRecordListener l = listener;
                    if (l != null) {
                        l.onAudioBlock(time, block);
                    }
                });
            }
            out.seek(0);
            out.write(wavHeader(samples * 2));
        } catch (IOException e) {
            Log.w(TAG, "record: " + e);
            // After a write error the file is reopened so the header still matches the samples
            // counted so far.
            try (RandomAccessFile header = new RandomAccessFile(file, "rw")) {
                header.seek(0);
                header.write(wavHeader(samples * 2));
            } catch (IOException headerError) {
                Log.w(TAG, "record header: " + headerError);
            }
        } finally {
            // isRecording turns false whatever ends the loop.
            running = false;
        }
    }

    private static byte[] wavHeader(long dataBytes) {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is 36 plus the data bytes, so 1 s gives 32000 + 36 = 32036. The fmt fields
        // are PCM (1), one channel, 16000 Hz, 32000 bytes per second, 2-byte frames and 16 bits.
        header.put("RIFF".getBytes()).putInt((int) (36 + dataBytes)).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        header.put("data".getBytes()).putInt((int) dataBytes);
        return header.array();
    }
}
