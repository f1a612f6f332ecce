/*
 * Shows a spinner: a LoadingDrawable wrapping a LoadingRenderer is set as the image. The drawable
 * runs while the view is attached and visible and is stopped when the view is detached or hidden.
 */
package com.calverex.smart.uispecs.component.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.LoadingDrawable;
import unnamed.LoadingRenderer;

public class LoadingView extends AppCompatImageView{
    private LoadingDrawable spinnerDrawable;
    private LoadingRenderer spinner;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinner = new LoadingRenderer(context);
        spinnerDrawable = new LoadingDrawable(spinner);
        setImageDrawable(spinnerDrawable);
    }

    /**
     * The null check makes start and stop do nothing while spinnerDrawable is unset.
     */
    private void stopSpinning() {
        if (spinnerDrawable != null) {
            spinnerDrawable.stop();
        }
    }

    private void startSpinning() {
        if (spinnerDrawable != null) {
            spinnerDrawable.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startSpinning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopSpinning();
    }

    /**
     * changedView may be this view or an ancestor, and visibility is its new value.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only VISIBLE restarts the spinner; both INVISIBLE and GONE stop it.
        if (visibility == View.VISIBLE) {
            startSpinning();
        } else {
            stopSpinning();
        }
    }
}
