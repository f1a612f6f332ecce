package com.calverex.smart.camera.uiview.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/** Slides a full-screen bar in or out: one property of the view animated from one value to another. */
public class MatrixTranslateUtils {
    private static final long DURATION = 300;

    public interface TranslateCallback {
        void onAnimationEnd();

        void onAnimationStart();
    }

    /** Animates property (e.g. "TranslationY") of view from from to to, telling callback its start and end. */
    public void translateOut(View view, final TranslateCallback callback, String property, float from, float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, from, to);
        animator.setDuration(DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (callback != null) {
                    callback.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    callback.onAnimationEnd();
                }
            }
        });
        animator.start();
    }
}
