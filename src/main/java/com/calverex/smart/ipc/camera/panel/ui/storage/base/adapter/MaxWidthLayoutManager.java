package com.calverex.smart.ipc.camera.panel.ui.storage.base.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 若最大使用宽度小于总宽度，则宽度按最大宽度显示
 */
public class MaxWidthLayoutManager extends LinearLayoutManager {
    private int maxWidth;

    public MaxWidthLayoutManager(Context context, int orientation, boolean reverseLayout, int maxWidth) {
        super(context, orientation, reverseLayout);
        this.maxWidth = maxWidth;
    }

    /**
     * Both sides are sized from the children and padding within the parent's specs, as the base
     * class does; the width is then capped at maxWidth unless the parent demands an exact width.
     * For example, content 900 with maxWidth 600 under AT_MOST 1000 gives 600.
     */
    @Override
    public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
        int width = chooseSize(wSpec, childrenBounds.width() + getPaddingLeft() + getPaddingRight(), getMinimumWidth());
        int specMode = View.MeasureSpec.getMode(wSpec);
        if (width > maxWidth && specMode != View.MeasureSpec.EXACTLY) {
            width = maxWidth;
        }
        super.setMeasuredDimension(width, chooseSize(hSpec, childrenBounds.height() + getPaddingTop() + getPaddingBottom(), getMinimumHeight()));
    }

}
