package com.calverex.smart.light.scene.plug.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.smarthome.R;

/**
 * The light scenes' value-added service over the creation page: while the service is in its experience mode it
 * offers the trial, once expired it says so; either way the user can go back. Hidden otherwise.
 */
public class LightTrialLayout extends FrameLayout {

    public interface OnTrialClickListener {
        void onTrialClick();

        void onBackClick();
    }

    private final TextView text;
    private final View trialButton;
    private OnTrialClickListener listener;

    public LightTrialLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.light_scene_trial_layout, this, true);
        text = findViewById(R.id.light_trial_text);
        trialButton = findViewById(R.id.light_trial_start);
        trialButton.setOnClickListener(v -> {
            if (listener != null) listener.onTrialClick();
        });
        findViewById(R.id.light_trial_back).setOnClickListener(v -> {
            if (listener != null) listener.onBackClick();
        });
    }

    public void setOnTrialClickListener(OnTrialClickListener listener) {
        this.listener = listener;
    }

    /** Shown when the service applies and is expired or in its experience mode; the trial is offered only before it expired. */
    public void updateTrialStatus(boolean show, boolean expired, boolean experience) {
        setVisibility(show && (expired || experience) ? VISIBLE : GONE);
        text.setText(expired ? R.string.light_scene_trial_expired : R.string.light_scene_trial_text);
        trialButton.setVisibility(expired ? GONE : VISIBLE);
    }
}
