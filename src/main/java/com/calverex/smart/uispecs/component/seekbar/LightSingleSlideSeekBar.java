package com.calverex.smart.uispecs.component.seekbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import unnamed.SeekBarStyle;

/**
 * The lighting slider: a seek bar whose track shows what it sets (brightness, colour temperature,
 * hue, or a colour's saturation), telling its listener of the value while dragged and when let go.
 */
public class LightSingleSlideSeekBar extends SeekBar {

    public interface OnLightSeekBarChangeListener {
        void onProgressChanging(int progress);

        void onProgressChangeEnd(int progress);
    }

    private static final int[] BRIGHT = {0xFF303030, 0xFFFFFFFF};
    private static final int[] TEMP = {0xFFFFB46B, 0xFFCADAFF};
    private static final int[] HUE = {0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000};

    public LightSingleSlideSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCurrentStyle(SeekBarStyle.BRIGHT);
    }

    public void setOnLightSeekBarChangeListener(OnLightSeekBarChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    listener.onProgressChanging(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onProgressChangeEnd(seekBar.getProgress());
            }
        });
    }

    public void setCurrentStyle(SeekBarStyle style) {
        switch (style) {
            case TEMP:
                setTrack(TEMP);
                break;
            case COLOUR:
                setTrack(HUE);
                break;
            default:
                setTrack(BRIGHT);
                break;
        }
    }

    /** The saturation track of a colour: white to the full colour. */
    public void setSaturationStyle(int color) {
        setTrack(new int[]{Color.WHITE, color});
    }

    private void setTrack(int[] colors) {
        GradientDrawable track = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        track.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        // a gradient ignores the bar's level: the whole track shows the scale, the thumb marks the value
        setProgressDrawable(track);
    }
}
