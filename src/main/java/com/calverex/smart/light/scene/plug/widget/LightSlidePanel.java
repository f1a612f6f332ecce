/*
 * Collapsible panel with a title, a main slider and a saturation slider, which adjusts one light
 * property chosen by setPanelType: brightness or temperature on a 0-100 scale, or colour hue on a
 * 0-360 scale with the saturation slider shown. Both sliders report through
 * OnLightSingleSlidePanelListener, with the main progress first and the saturation progress
 * second, both during a drag and when it ends. In colour mode each main change recolours the
 * saturation slider to the chosen hue. The close icon collapses the panel, and onCollapsed passes
 * the close on to the listener.
 */
package com.calverex.smart.light.scene.plug.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.light.scene.plug.R;
import com.calverex.smart.uispecs.component.seekbar.LightSingleSlideSeekBar;

import unnamed.SeekBarStyle;
import unnamed.AdjustMode;

public class LightSlidePanel extends LightCommonPanel {
    private LightSingleSlideSeekBar mainSeekBar;
    private LightSingleSlideSeekBar saturationSeekBar;
    private OnLightSingleSlidePanelListener listener;
    /**
     * Starts in brightness mode; setPanelType changes which clamping and recolouring the slider
     * listener applies.
     */
    private AdjustMode panelType = AdjustMode.BRIGHT;
    private TextView titleText;

    public LightSlidePanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    @Override
    void onExpanded() {

    }

    @Override
    void onCollapsed() {
        // Reports the close to the listener whenever the panel signals it has collapsed.
        if (listener != null) {
            listener.onClose();
        }
    }

    public void hideSaturation() {
        saturationSeekBar.setVisibility(GONE);
    }

    void initViews(Context context) {
        setClickable(true);
        LayoutInflater.from(context)
                .inflate(R.layout.light_scene_slide_panel, this);
        ImageView closeImage = findViewById(R.id.iv_close);
        titleText = findViewById(R.id.tv_title);
        mainSeekBar = findViewById(R.id.seek_bar_main);
        saturationSeekBar = findViewById(R.id.seek_bar_saturation);
        mainSeekBar.setOnLightSeekBarChangeListener(new LightSingleSlideSeekBar.OnLightSeekBarChangeListener() {
            @Override
            public void onProgressChanging(int progress) {
                // Brightness is held at 1 or more, so the slider cannot reach zero; the bar is
                // pushed back and the clamped value is the one reported.
                if (panelType == AdjustMode.BRIGHT && progress < 1) {
                    mainSeekBar.setProgress(1);
                    progress = 1;
                }
                // In colour mode progress is a hue; 120, for example, repaints the saturation
                // slider green.
                if (panelType == AdjustMode.COLOUR) {
                    setSaturationColor(progress);
                }
                if (listener != null) {
                    listener.onValueChanging(progress, saturationSeekBar.getProgress());
                }
            }

            @Override
            public void onProgressChangeEnd(int progress) {
                if (panelType == AdjustMode.COLOUR) {
                    setSaturationColor(progress);
                }
                if (listener != null) {
                    listener.onValueChangeEnd(progress, saturationSeekBar.getProgress());
                }
            }
        });
        saturationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are reported, so setSaturation called from code does not echo
                // back to the listener.
                if (listener != null && fromUser) {
                    listener.onValueChanging(mainSeekBar.getProgress(), saturationSeekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onValueChangeEnd(mainSeekBar.getProgress(), saturationSeekBar.getProgress());
                }
            }
        });
        closeImage.setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View view) {
        collapse();
    }

    public void showSaturation() {
        saturationSeekBar.setVisibility(VISIBLE);
    }

    public void setPanelType(AdjustMode type) {
        panelType = type;
        // Layout params are read and set back unchanged, which makes the view request a new layout
        // after the switch.
        ViewGroup.LayoutParams lp = getLayoutParams();
        switch (type) {

            case BRIGHT:
                mainSeekBar.setCurrentStyle(SeekBarStyle.BRIGHT);
                mainSeekBar.setMax(100);
                titleText.setText(R.string.light_scene_brightness);
                hideSaturation();
                break;
            case TEMP:
                mainSeekBar.setCurrentStyle(SeekBarStyle.TEMP);
                mainSeekBar.setMax(100);
                titleText.setText(R.string.light_scene_temperature);
                hideSaturation();
                break;
            case COLOUR:
                mainSeekBar.setCurrentStyle(SeekBarStyle.COLOUR);
                mainSeekBar.setMax(360);
                titleText.setText(R.string.light_scene_colour);
                showSaturation();
                break;
        }
        setLayoutParams(lp);
    }

    public void setOnLightFunctionPanelListener(OnLightSingleSlidePanelListener listener) {
        this.listener = listener;
    }

    public void setProgress(int progress) {
        mainSeekBar.setProgress(progress);
        // Recolours the saturation slider from the progress whatever the panel type, treating the
        // value as a hue.
        setSaturationColor(progress);
    }

    public void setSaturation(int progress) {
        saturationSeekBar.setProgress(progress);
    }

    public void setSaturationColor(int progress) {
        // Full saturation and value, so only the hue varies: 0 gives red, 240 gives blue.
        float[] hsv = {progress* 1f, 1, 1};
        saturationSeekBar.setSaturationStyle(Color.HSVToColor(hsv));
    }

    /**
     * The second argument of each value callback carries the saturation slider's progress.
     */
    public interface OnLightSingleSlidePanelListener {

        void onValueChanging(int value, int hue);

        void onValueChangeEnd(int value, int hue);

        void onClose();
    }
}
