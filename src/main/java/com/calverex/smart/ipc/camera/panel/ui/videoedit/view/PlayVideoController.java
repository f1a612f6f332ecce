/*
 * A playback control bar with current time, total time and a seek bar whose progress is in the
 * same units passed as seekToMs. The player pushes position and buffer through updateProgress, and
 * every progress change also rewrites the time labels. User drags are reported to
 * MediaPlayerControlImpl as START, then SLIDING with each new position, then END with the final
 * one. While trackingState is SLIDING, updates from the player are ignored so they do not fight
 * the drag.
 */
package com.calverex.smart.ipc.camera.panel.ui.videoedit.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calverex.smart.ipc.camera.panel.ui.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import unnamed.CameraLogger;

public class PlayVideoController extends FrameLayout implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    public enum TrackingState {
        START,  // start to drag
        SLIDING,  // sliding due to drag
        END // stop to drag
    }

    private TextView currentTimeText;
    private TextView totalTimeText;
    private SeekBar seekBar;
    private LinearLayout container;

    /**
     * Receives drag events; without it, drags still move the bar and labels but seek nothing.
     */
    private MediaPlayerControlImpl mediaControl;
    private TrackingState trackingState;

    public interface MediaPlayerControlImpl {
        void seek(TrackingState state, int seekToMs);
    }

    private String formatTime(long milliseconds) {
        // Floors to whole seconds and formats as mm:ss in UTC so the value reads as elapsed time;
        // e.g. 61999 becomes 61000 and then "01:01". Hours are not shown.
        long formatTime = (long) (Math.floor(milliseconds / 1000f) * 1000);
        Date date = new Date(formatTime);
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(date);
    }

    public PlayVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void bindListeners() {
        seekBar.setOnSeekBarChangeListener(this);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.view_play_video_controller, this);
        container = findViewById(R.id.ll_controller_container);
        currentTimeText = findViewById(R.id.tv_current_time);
        seekBar = findViewById(R.id.sb_video_progress);
        totalTimeText = findViewById(R.id.tv_total_time);
        bindListeners();
    }

    public void reset() {
        updateProgress(0, 0);
        // The bar's max is used as the total time shown.
        updateTimes(0, seekBar.getMax());
    }

    public void updateTimes(int currentMs, int durationMs) {
        // Zero or negative values show "00:00".
        currentTimeText.setText(currentMs > 0 ? formatTime(currentMs) : "00:00");
        totalTimeText.setText(durationMs > 0 ? formatTime(durationMs) : "00:00");
    }

    public void updateProgress(int videoPositionMs, int bufferPositionMs) {
        // Blocks updates only during SLIDING; after END, and during START before any move, player
        // updates apply again.
        if (trackingState == TrackingState.SLIDING) {
            return;
        }
        // Both values are clamped to 0 through max; e.g. with max 60000, a buffer of 65000 is
        // shown as 60000.
        int max = seekBar.getMax();
        int position = videoPositionMs;
        if (position < 0) {
            position = 0;
        }
        if (position > max) {
            position = max;
        }
        int buffer = bufferPositionMs;
        if (buffer < 0) {
            buffer = 0;
        }
        if (buffer > max) {
            buffer = max;
        }
        this.seekBar.setProgress(position);
        this.seekBar.setSecondaryProgress(buffer);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user changes switch to SLIDING and seek; programmatic setProgress still reaches
        // here and updates the labels.
        if (fromUser && mediaControl != null) {
            trackingState = TrackingState.SLIDING;
            mediaControl.seek(trackingState, progress);
        }
        updateTimes(progress, this.seekBar.getMax());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        CameraLogger.debug("PlayVideoController", "onStartTrackingTouch on");
        trackingState = TrackingState.START;
        if (mediaControl != null) {
            // START carries 0 as its position; the real target comes with the SLIDING and END
            // events.
            mediaControl.seek(trackingState, 0);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        CameraLogger.debug("PlayVideoController", "onStopTrackingTouch on");
        trackingState = TrackingState.END;
        if (mediaControl != null) {
            int progress = seekBar.getProgress();
            // Releasing at the very end seeks to 0 so playback restarts from the beginning.
            if (progress == seekBar.getMax()) {
                progress = 0;
            }
            mediaControl.seek(trackingState, progress);
        }
    }

    /**
     * Colours the inner container, not this frame.
     */
    public void setBackground(int color) {
        container.setBackgroundColor(color);
    }

    public void setMediaControl(MediaPlayerControlImpl mediaControl) {
        this.mediaControl = mediaControl;
    }

    /**
     * Set this to the video duration in milliseconds, since progress is sent as seekToMs and
     * clamps updateProgress.
     */
    public void setProgressMax(int max) {
        seekBar.setMax(max);
    }

}
