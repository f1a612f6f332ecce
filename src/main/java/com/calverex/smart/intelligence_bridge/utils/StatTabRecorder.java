/*
 * Times how long recording has been running, in uptime milliseconds, through one shared instance.
 * startRecording sets the start mark and stopRecording clears it. observeFragment adds an observer
 * to the fragment's host activity that clears the mark on pause and sets it again on resume while
 * recording is on, so the elapsed time counts only from the latest resume. A start mark of zero
 * means nothing is being timed.
 */
package com.calverex.smart.intelligence_bridge.utils;

import android.os.SystemClock;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class StatTabRecorder {
    private static final StatTabRecorder instance = new StatTabRecorder();

    private boolean recording = false;
    private long startTime;

    private StatTabRecorder() {

    }

    public static StatTabRecorder getInstance() {
        return instance;
    }

    /**
     * Returns 0 while stopped or paused, because both cases reset startTime to 0; otherwise it
     * returns the milliseconds since the last start or resume.
     */
    public Long getElapsedTime() {
        if (startTime == 0L)
            return 0L;

        return SystemClock.uptimeMillis() - startTime;
    }

    public void observeFragment(Fragment fragment) {
        ComponentActivity act = fragment.getActivity();
        // A fragment with no host activity yet gets no observer, so pause and resume of that
        // screen will not affect the timer.
        if (act == null)
            return;

        DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {

            @Override
            public void onPause(@NonNull LifecycleOwner lifecycleOwner) {
                startTime = 0L;
            }

            @Override
            public void onResume(@NonNull LifecycleOwner lifecycleOwner) {
                if (recording) {
                    startTime = SystemClock.uptimeMillis();
                }
            }

        };

        act.getLifecycle().addObserver(lifecycleObserver);
    }

    public void startRecording() {
        recording = true;
        startTime = SystemClock.uptimeMillis();
    }

    public void stopRecording() {
        recording = false;
        startTime = 0L;
    }

}
