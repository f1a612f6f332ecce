package com.calverex.smart.uispecs.component.swipetoloadlayout;

/**
 * A refresh header or load-more footer that follows the swipe of its SwipeToLoadLayout: prepare
 * when a swipe starts, move with the offset, refresh (or load) when released past the trigger,
 * complete when the work ends, reset once back at rest.
 */
public interface SwipeTrigger {
    void onPrepare();

    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onRefresh();

    void onComplete();

    void onReset();
}
