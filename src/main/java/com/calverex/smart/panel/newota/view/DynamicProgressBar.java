package com.calverex.smart.panel.newota.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar that moves to each new progress in a short animation.
 */
public class DynamicProgressBar extends ProgressBar {
    private ObjectAnimator animator;

    public DynamicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentProgress(int progress) {
        stopAnim();
        animator = ObjectAnimator.ofInt(this, "progress", getProgress(), progress);
        animator.setDuration(300);
        animator.start();
    }

    /** Stops the running animation where it is. */
    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
