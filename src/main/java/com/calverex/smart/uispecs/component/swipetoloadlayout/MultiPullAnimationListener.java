package com.calverex.smart.uispecs.component.swipetoloadlayout;

/** Follows a multi-pull header: a pull starts, the second pull scrolls to the bottom and hits it. */
public interface MultiPullAnimationListener {
    void onStartScroll2Bottom(int animDuration);

    void onHitBottom();

    void onPrepare();
}
