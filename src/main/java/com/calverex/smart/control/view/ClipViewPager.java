/*
 * A ViewPager that turns a short tap on a visible neighbouring page into selecting that page, and
 * can install a scroller with a chosen scroll duration. dispatchTouchEvent stores the press point
 * and, on release within 10px of it, asks findTouchedView which child's screen box holds the raw
 * touch point, then reads that child's page index from its tag and calls setCurrentItem. Every
 * event still goes to the ViewPager's own dispatch, so swipes behave as normal. Each child must
 * carry an Integer tag with its page index.
 */
package com.calverex.smart.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import unnamed.SpeedScroller;

public class ClipViewPager extends ViewPager {
    /**
     * Press position in view coordinates, kept from ACTION_DOWN until ACTION_UP.
     */
    private float downX;
    private float downY;

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Returns the page whose on-screen bounds (side pages shifted) contain the touch point.
    private View findTouchedView(MotionEvent event) {
        int childCount = getChildCount();
        int currentItem = getCurrentItem();
        int[] location = new int[2];
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            // A child without an Integer tag fails here with an exception.
            int intValue = ((Integer) childAt.getTag()).intValue();
            childAt.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int width = childAt.getWidth() + left;
            int height = location[1] + childAt.getHeight();
            if (intValue < currentItem) {
                // A page before the current one has its box moved left by 15% of its width (0.3 *
                // 0.5), e.g. width 200 and left 100 give a box from 70 to 270.
                width = (int) (width - (childAt.getWidth() * 0.3F * 0.5 + childAt.getWidth() * Math.abs(0.0F) * 0.5));
                left = (int) (left - (childAt.getWidth() * 0.3F * 0.5 + childAt.getWidth() * Math.abs(0.0F) * 0.5));
            } else if (intValue == currentItem) {
                left = (int) (left + childAt.getWidth() * Math.abs(0.0F));
            } else if (intValue > currentItem) {
                width = (int) (width - childAt.getWidth() * Math.abs(0.0F) * 0.5);
                left = (int) (left - childAt.getWidth() * Math.abs(0.0F) * 0.5);
            }
            float rawX = event.getRawX();
            float rawY = event.getRawY();
            // The checks are strict, so a touch exactly on an edge matches no page.
            if (rawX > ((float) left) && rawX < ((float) width) && rawY > ((float) top) && rawY < ((float) height)) {
                return childAt;
            }
        }
        // Null when the touch lands in a gap between pages.
        return null;
    }

    // A tap (movement of at most 10px) on a page selects that page.
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // 0 is ACTION_DOWN and 1 is ACTION_UP.
        if (motionEvent.getAction() == 0) {
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
        } else if (motionEvent.getAction() == 1) {
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            // Movement beyond 10px on either axis counts as a drag and is left to the pager's
            // swipe handling.
            if (Math.abs(x - this.downX) > 10.0f || Math.abs(y - this.downY) > 10.0f) {
                return super.dispatchTouchEvent(motionEvent);
            }
            View findTouchedView = findTouchedView(motionEvent);
            if (findTouchedView != null) {
                int intValue = ((Integer) findTouchedView.getTag()).intValue();
                if (getCurrentItem() != intValue) {
                    setCurrentItem(intValue);
                }
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    // Replaces ViewPager's private scroller through reflection to change the scroll duration.
    public void setSpeedScroller(int duration) {
        try {
            // On any of the caught failures the pager keeps its existing scroller and nothing is
            // reported.
            Field declaredField = ViewPager.class.getDeclaredField("mScroller");
            declaredField.setAccessible(true);
            SpeedScroller speedScroller = new SpeedScroller(getContext(), new AccelerateInterpolator());
            declaredField.set(this, speedScroller);
            // The duration is set on the scroller after it has been installed in the pager.
            speedScroller.setScrollDuration(duration);
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException unused) {
        }
    }
}
