package com.calverex.smart.widget.exposure.api;

import android.view.View;

import java.util.List;

/**
 * Gets the adapter positions of the items that became visible, with their views in the same order.
 */
public interface OnExposeCallback {
    void onExpose(List<Integer> positions, List<View> views);
}
