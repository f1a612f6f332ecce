/*
 * ViewPager whose paging can be turned off completely with setCanScroll, or blocked for the rest
 * of the current gesture with setTempForbidScroll. The temporary block only stops MOVE events from
 * being intercepted, so a child keeps the drag, and the next DOWN, UP or CANCEL clears it.
 */
package com.calverex.smart.ipc.camera.multi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class InterceptViewPager extends ViewPager {
    /**
     * While this is false the pager neither intercepts touches nor handles them, so no paging
     * gesture can start.
     */
    private boolean canScroll = true;

    private boolean tempForbidScroll = false;

    public InterceptViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // a finished or new gesture clears the temporary block
                tempForbidScroll = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning false leaves the MOVE with the child, even when canScroll is true.
                if (tempForbidScroll) {
                    return false;
                }
                break;
        }
        // only intercept while scrolling is enabled
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /**
     * This only works once the gesture has begun. A value set before ACTION_DOWN is reset when
     * that DOWN arrives.
     */
    public void setTempForbidScroll(boolean value) {
        this.tempForbidScroll = value;
    }
}
