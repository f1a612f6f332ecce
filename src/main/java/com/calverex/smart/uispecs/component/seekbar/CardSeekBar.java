package com.calverex.smart.uispecs.component.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import unnamed.SeekBarStyle;

/**
 * The lighting slider of a device card: the lighting track of its style, with the style's range (brightness and
 * temperature in percent, hue in degrees, brightness at full resolution 0..1000), telling its listener of the value
 * while dragged and when let go.
 */
public class CardSeekBar extends LightSingleSlideSeekBar {

    public interface OnLightSeekBarChangeListener {
        void onProgressChanged(int progress);

        void onProgressCommitted(int progress);
    }

    private SeekBarStyle currentStyle = SeekBarStyle.BRIGHT;

    public CardSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLightSeekBarChangeListener(OnLightSeekBarChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    listener.onProgressChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onProgressCommitted(seekBar.getProgress());
            }
        });
    }

    @Override
    public void setCurrentStyle(SeekBarStyle style) {
        super.setCurrentStyle(style);
        currentStyle = style;
        setMax(style == SeekBarStyle.BRIGHT_THOUSAND ? 1000 : style == SeekBarStyle.COLOUR ? 360 : 100);
    }

    public SeekBarStyle getCurrentStyle() {
        return currentStyle;
    }

    public void setCardProgress(int progress) {
        setProgress(progress);
    }
}
