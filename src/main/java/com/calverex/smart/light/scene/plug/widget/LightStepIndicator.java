package com.calverex.smart.light.scene.plug.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.example.smarthome.R;

/** The creation step the page is on, of how many ("Step 1 of 4"). */
public class LightStepIndicator extends AppCompatTextView {

    public LightStepIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStep(int step, int totalStep) {
        setText(getContext().getString(R.string.light_scene_step, step, totalStep));
    }
}
