/*
 * Gives refresh headers a FrameLayout that already implements every SwipeTrigger step as an empty
 * method, so a subclass overrides only the steps it reacts to. The one- and two-argument
 * constructors chain to the three-argument one with null attributes and a default style of 0.
 */
package com.calverex.smart.uispecs.component.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Base of the refresh headers: a frame that does nothing on each swipe step unless a subclass does. */
public class SwipeRefreshHeaderLayout extends FrameLayout implements SwipeTrigger {

    public SwipeRefreshHeaderLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRefreshHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onReset() {
    }
}
