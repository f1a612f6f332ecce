package com.calverex.smart.ipc.messagecenter.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * A media page's play controls: the progress bar (milliseconds) and the time played of the whole.
 * A drag of the bar is told to the page's media control: its start, and its end with the position.
 */
public class VideoPlayerController extends LinearLayout {

    public enum SeekState {
        START, END
    }

    /** The play button's action: playing (shows pause) or paused. */
    public enum PlayAction {
        PLAY, PAUSE, RESUME
    }

    public interface MediaPlayerControlImpl {
        void seekTo(SeekState state, int progress);
    }

    private final SeekBar seekBar;
    private final TextView timeText;
    private MediaPlayerControlImpl mediaControl;

    public VideoPlayerController(Context context) {
        this(context, null);
    }

    public VideoPlayerController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        seekBar = new SeekBar(context);
        timeText = new TextView(context);
        timeText.setTextColor(0xFFFFFFFF);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(timeText);
        updateTimeText(0, 0);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                if (mediaControl != null) mediaControl.seekTo(SeekState.START, bar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (mediaControl != null) mediaControl.seekTo(SeekState.END, bar.getProgress());
            }
        });
    }

    public void setMediaControl(MediaPlayerControlImpl mediaControl) {
        this.mediaControl = mediaControl;
    }

    public void setProgressMax(int max) {
        seekBar.setMax(max);
    }

    /** The position played, and how far the media is loaded (0: not shown). */
    public void updateProgress(int progress, int secondaryProgress) {
        seekBar.setProgress(progress);
        seekBar.setSecondaryProgress(secondaryProgress);
    }

    /** updateProgress, as the video page names it. */
    public void setProgress(int progress, int secondaryProgress) {
        updateProgress(progress, secondaryProgress);
    }

    /** updateTimeText, as the video page names it. */
    public void updateTime(int progress, int duration) {
        updateTimeText(progress, duration);
    }

    /** Back to the start: no progress, no time. */
    public void reset() {
        updateProgress(0, 0);
        updateTimeText(0, seekBar.getMax());
    }

    /** "m:ss / m:ss": the time played and the whole. */
    public void updateTimeText(int progress, int duration) {
        timeText.setText(format(progress) + " / " + format(duration));
    }

    private static String format(int millis) {
        int seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
