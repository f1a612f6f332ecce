package com.calverex.sensor.rangefinder.base;

import android.view.MotionEvent;

import com.calverex.sensor.rangefinder.core.callback.ItemClickListener;
import com.calverex.sensor.rangefinder.view.draw.ThingCanvasView;

import unnamed.DrawItem;

/**
 * The canvas's touch handling: a tap selects the item under the finger (or clears the selection),
 * a tap on the item already selected is an item click, a drag from the selected item moves it and
 * a drag elsewhere draws a new line or rectangle in the canvas's current shape, which is then
 * selected. Each move or new shape can be undone.
 */
public class CameraCloudModeBase {
    private ItemClickListener itemClickListener;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private DrawItem touched;
    private DrawItem drawing;
    private boolean dragging;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public boolean onTouchEvent(ThingCanvasView canvas, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                touched = canvas.findItemAt(x, y);
                drawing = null;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(x - downX, y - downY) < canvas.getTouchSlop()) {
                    return true;
                }
                if (!dragging) {
                    dragging = true;
                    canvas.saveUndoStep();
                    if (touched == null || touched != canvas.getCurrentSelectItem()) {
                        drawing = canvas.startShape(downX, downY);
                    }
                }
                if (drawing != null) {
                    drawing.setEnd(x, y);
                } else {
                    touched.moveBy(x - lastX, y - lastY);
                }
                lastX = x;
                lastY = y;
                canvas.invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (drawing != null) select(canvas, drawing);
                } else if (touched != null && touched == canvas.getCurrentSelectItem()) {
                    if (itemClickListener != null) itemClickListener.onItemClick(touched);
                } else {
                    select(canvas, touched);
                }
                touched = null;
                drawing = null;
                dragging = false;
                return true;
            default:
                return false;
        }
    }

    private void select(ThingCanvasView canvas, DrawItem item) {
        canvas.select(item);
        if (itemClickListener != null) itemClickListener.onSelectStateChanged(item != null);
    }
}
