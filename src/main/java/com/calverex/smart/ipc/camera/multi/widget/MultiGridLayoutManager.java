/*
 * Grid layout manager whose horizontal scrolling is gated by the canScroll flag; while it is true,
 * GridLayoutManager decides.
 */
package com.calverex.smart.ipc.camera.multi.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class MultiGridLayoutManager extends GridLayoutManager {

    private boolean canScroll = true;

    private int columnCount = 2;
    private int rowCount = 2;
    /**
     * The value is computed once from the starting values, 2 × 2 = 4, and is not recomputed if
     * columnCount or rowCount change.
     */
    private int maxItemCount = columnCount * rowCount;

    private int scrollOffset = 0;

    public MultiGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollHorizontally() {
        if (!canScroll) {
            return false;
        }
        return super.canScrollHorizontally();
    }
}
