package com.calverex.smart.uispecs.component.recyclerView.swipe;

/** A swipe menu button was tapped; the bridge tells which one and can close the menu. */
public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge bridge);
}
