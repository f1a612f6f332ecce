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
    /** false: a new progress shows at once, with no animation. */
    private boolean supportAnim = true;

    public DynamicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSupportAnim(boolean supportAnim) {
        this.supportAnim = supportAnim;
    }

    /** Starts showing the progress it holds: the bar runs up to it from the start. */
    public void startProgress() {
        int target = getProgress();
        setProgress(0);
        setCurrentProgress(target);
    }

    public void setCurrentProgress(int progress) {
        stopAnim();
        if (!supportAnim) {
            setProgress(progress);
            return;
        }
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
