package com.calverex.smart.uispecs.component;

/** The progress view; only its finish listener is called (the panel load's progress dialog tells it at 100 %). */
public class ProgressView {

    public interface OnAnimationFinishListener {
        void onAnimationFinish();
    }
}
