package com.calverex.sensor.rangefinder.core.callback;

import unnamed.DrawItem;

/** Taps on the canvas: a tap on the item already selected, and a change of selection. */
public interface ItemClickListener {
    void onItemClick(DrawItem tagItem);

    void onSelectStateChanged(boolean isTagItemList);
}
