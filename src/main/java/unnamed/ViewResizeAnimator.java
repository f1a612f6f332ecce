package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/** Grows or shrinks a view's height to its new layout over a duration; one resize at a time. */
public class ViewResizeAnimator {
    private ValueAnimator animator;

    public void animate(View view, ViewGroup.LayoutParams params, int fromHeight, int toHeight, AnimatorListenerAdapter listener, long duration) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(fromHeight, toHeight).setDuration(duration);
        animator.addUpdateListener(a -> {
            params.height = (int) a.getAnimatedValue();
            view.setLayoutParams(params);
        });
        if (listener != null) animator.addListener(listener);
        animator.start();
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }
}
