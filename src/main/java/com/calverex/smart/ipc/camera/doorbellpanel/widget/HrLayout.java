package com.calverex.smart.ipc.camera.doorbellpanel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The call screen's bottom sheet: once dragging is on, a vertical drag over the attached view moves
 * it between its two places (0 at rest, 1 slid up by half its height); the
 * listener is told the place it settled in.
 */
public class HrLayout extends RelativeLayout {
    /** Told the sheet's place after a drag: 0 down, 1 up. */
    public interface OnDragStateListener {
        void onDragState(int index);
    }

    private static final int DRAG_SLOP = 24;
    private View dragView;
    private boolean supportDrag;
    private OnDragStateListener listener;
    private float downY;
    private int index;

    public HrLayout(Context context) {
        super(context);
    }

    public HrLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachDragView(View view) {
        dragView = view;
    }

    public void setSupportDrag(boolean supportDrag) {
        this.supportDrag = supportDrag;
    }

    public void setOnDragStateListener(OnDragStateListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (supportDrag && dragView != null) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = ev.getY();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - downY) > DRAG_SLOP) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!supportDrag || dragView == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            float dy = event.getY() - downY;
            if (Math.abs(dy) > DRAG_SLOP) {
                moveTo(dy < 0 ? 1 : 0);
            }
        }
        return true;
    }

    private void moveTo(int newIndex) {
        index = newIndex;
        dragView.animate().translationY(index == 1 ? -dragView.getHeight() / 2f : 0f).start();
        if (listener != null) {
            listener.onDragState(index);
        }
    }
}
