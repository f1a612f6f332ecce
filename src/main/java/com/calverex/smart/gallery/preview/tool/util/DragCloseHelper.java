/*
 * Each touch event is fed through shouldInterceptTouch. It stays passive until a single-finger
 * move goes more down than sideways, then takes over the gesture. The child view follows the
 * finger and shrinks toward half its size, while the parent fades as the drag goes on. Released
 * past the ratio, it tells the listener and finishes the activity; short of it, both views animate
 * back over the set duration.
 */
package com.calverex.smart.gallery.preview.tool.util;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drag down to close a preview: a downward drag moves and shrinks the target view and fades its
 * parent; let go past the drag ratio of the parent's height and the page closes, else it springs back.
 */
public class DragCloseHelper {

    public interface OnDragCloseListener {
        /** The drag passed the ratio; {@code isShareElementMode} is true when a shared-element return runs. */
        void onDragClose(boolean isShareElementMode);

        void onDragStart();

        void onDragProgress(float progress);

        void onDragEnd();

        /** True keeps the helper out of this gesture. */
        boolean shouldIntercept();
    }

    private final Activity activity;
    private boolean enableDrag;
    /**
     * By default, the release point must be more than 20% of the parent's height below the press
     * point to close.
     */
    private float dragRatio = 0.2f;
    /**
     * The spring-back animation's length, in milliseconds.
     */
    private long duration = 200;
    private View parentView;
    private View childView;
    private OnDragCloseListener listener;
    private float downX;
    private float downY;
    private boolean dragging;

    public DragCloseHelper(Activity activity) {
        this.activity = activity;
    }

    public void setEnableDrag(boolean enableDrag) {
        this.enableDrag = enableDrag;
    }

    public void setDragRatio(float dragRatio) {
        this.dragRatio = dragRatio;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setTargetViews(View parentView, View childView) {
        this.parentView = parentView;
        this.childView = childView;
    }

    public void setOnDragCloseListener(OnDragCloseListener listener) {
        this.listener = listener;
    }

    /** Handles the event while dragging; false leaves it to the page. */
    public boolean shouldInterceptTouch(MotionEvent event) {
        // Nothing is handled until setEnableDrag(true) and setTargetViews have been called. The
        // listener's veto is asked on every event, mid-drag too.
        if (event == null || !enableDrag || parentView == null || childView == null
                || (listener != null && listener.shouldIntercept())) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so the child's own translation does not move the
                // reference point.
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - downY;
                float dx = event.getRawX() - downX;
                // A drag starts only with one pointer and a downward move that is longer than the
                // sideways one: dx 30, dy 20 is left to the page, while dx 10, dy 20 starts the
                // drag. Once dragging, these checks are skipped.
                if (!dragging && (event.getPointerCount() > 1 || dy <= 0 || Math.abs(dx) > dy)) {
                    return false;
                }
                if (!dragging) {
                    dragging = true;
                    if (listener != null) {
                        listener.onDragStart();
                    }
                }
                // Progress is the downward distance as a share of the parent's height, kept within
                // 0..1. For example, dy 300 on a 1500 px parent gives 0.2, so the child is scaled
                // to 0.9 and the parent's alpha is 0.8.
                float progress = Math.min(1f, Math.max(0f, dy / parentView.getHeight()));
                childView.setTranslationX(dx);
                // Y is clamped at 0 so the child never rises above its start, while X follows the
                // finger freely.
                childView.setTranslationY(Math.max(0f, dy));
                childView.setScaleX(1f - progress / 2);
                childView.setScaleY(1f - progress / 2);
                parentView.setAlpha(1f - progress);
                if (listener != null) {
                    listener.onDragProgress(progress);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                // This compares the raw release distance, not the clamped progress: with ratio 0.2
                // on a 1500 px parent, the release must be more than 300 px down. ACTION_CANCEL
                // takes this same path.
                if (event.getRawY() - downY > parentView.getHeight() * dragRatio) {
                    if (listener != null) {
                        listener.onDragClose(false);
                    }
                    activity.finish();
                } else {
                    childView.animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(duration).start();
                    parentView.animate().alpha(1).setDuration(duration).start();
                    if (listener != null) {
                        listener.onDragEnd();
                    }
                }
                return true;
            default:
                // Other actions, such as a second finger going down, are consumed only while a
                // drag is running.
                return dragging;
        }
    }
}
