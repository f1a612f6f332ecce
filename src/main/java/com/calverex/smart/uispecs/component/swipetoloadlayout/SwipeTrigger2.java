package com.calverex.smart.uispecs.component.swipetoloadlayout;

import com.calverex.smart.uispecs.component.SwipeToLoadLayout2;

/** A refresh header with a second pull: pulled far enough on release, it scrolls the layout to the bottom. */
public interface SwipeTrigger2 extends SwipeTrigger {
    /** Called on release with the pulled distance; true when the header took the layout to the bottom. */
    boolean tryScrollToBottom(SwipeToLoadLayout2 layout, int distance);

    /** The layout's scroll to the bottom has ended. */
    void onHitBottom();

    /** A refresh starts (the header shows its refreshing state). */
    void onStartRefresh();
}
