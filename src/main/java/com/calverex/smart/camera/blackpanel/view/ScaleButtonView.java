/*
 * A text button that cycles the video zoom. currentScaleFactor is its only scale state, changed
 * both by taps and by updateCurrentScaleFactor. The outside update redraws the label without
 * calling the callback, so a scale set from outside does not echo back.
 */
package com.calverex.smart.camera.blackpanel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * The video's zoom button: it shows the current scale ("1.0X"); each tap doubles the scale up to
 * the maximum, then goes back to 1, and tells its callback the new scale.
 */
public class ScaleButtonView extends AppCompatTextView implements View.OnClickListener {
    public interface ClickCallback {
        void onScale(float scale);
    }

    private ClickCallback clickCallback;
    private float maxScaleFactor = 1f;
    private float currentScaleFactor = 1f;

    public ScaleButtonView(Context context) {
        this(context, null);
    }

    public ScaleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        showScale();
    }

    public void setClickCallback(ClickCallback callback) {
        clickCallback = callback;
    }

    public void setMaxScaleFactor(float maxScaleFactor) {
        // Clamped to at least 1, so a maximum of 0.5 still leaves the button showing 1.0X and
        // wrapping back to 1.
        this.maxScaleFactor = Math.max(1f, maxScaleFactor);
    }

    public void updateCurrentScaleFactor(float scale) {
        currentScaleFactor = scale;
        showScale();
    }

    @Override
    public void onClick(View v) {
        // With a maximum of 6: 1 to 2 to 4 to 6 (capped by min), then 6 >= 6 wraps to 1. A scale
        // set above the maximum from outside also wraps to 1 on the next tap.
        float next = currentScaleFactor >= maxScaleFactor ? 1f : Math.min(currentScaleFactor * 2, maxScaleFactor);
        updateCurrentScaleFactor(next);
        if (clickCallback != null) {
            clickCallback.onScale(next);
        }
    }

    private void showScale() {
        // Locale.US keeps the decimal separator a dot even where the device locale would print a
        // comma.
        setText(String.format(Locale.US, "%.1fX", currentScaleFactor));
    }
}
