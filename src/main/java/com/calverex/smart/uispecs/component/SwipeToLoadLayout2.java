package com.calverex.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.calverex.smart.uispecs.component.swipetoloadlayout.SwipeTrigger2;

/**
 * The home page's SwipeToLoadLayout with a second pull: while the second pull is on, a refresh
 * header that is a {@link SwipeTrigger2} may take a long pull over on release and scroll the
 * content to the bottom ({@link #scrollToBottom}); {@link #resetSecondPull} brings it back.
 */
public class SwipeToLoadLayout2 extends SwipeToLoadLayout {

    /** Whether the content under the touch at (x, y) can still scroll up. */
    public interface SwipeChildScroll2 {
        boolean canChildScrollUp(View target, float x, float y);
    }

    private static final int STATUS_AT_BOTTOM = -4;

    private SwipeChildScroll2 swipeChildScroll2;
    private boolean secondPullEnabled;

    public SwipeToLoadLayout2(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSwipeChildScroll(SwipeChildScroll2 scroll) {
        swipeChildScroll2 = scroll;
    }

    public void setEnableSecondPull(boolean enable) {
        secondPullEnabled = enable;
    }

    public boolean isMultiPullEnabled() {
        return secondPullEnabled;
    }

    /** Scrolls the content down to the layout's bottom, then tells the header it hit it. */
    public void scrollToBottom(int duration) {
        status = STATUS_AT_BOTTOM;
        animateTo(getHeight(), duration, () -> {
            if (headerView instanceof SwipeTrigger2) {
                ((SwipeTrigger2) headerView).onHitBottom();
            }
        });
    }

    /** Brings the content back from the bottom at once. */
    public void resetSecondPull() {
        if (status == STATUS_AT_BOTTOM) {
            animateTo(0, 0, this::reset);
        }
    }

    @Override
    protected boolean canChildScrollUp(float x, float y) {
        if (swipeChildScroll2 != null) {
            return swipeChildScroll2.canChildScrollUp(targetView, x, y);
        }
        return super.canChildScrollUp(x, y);
    }

    @Override
    protected boolean onReleaseToRefresh() {
        return secondPullEnabled && headerView instanceof SwipeTrigger2
                && ((SwipeTrigger2) headerView).tryScrollToBottom(this, offset);
    }

    @Override
    protected void onRefreshStarted() {
        if (headerView instanceof SwipeTrigger2) {
            ((SwipeTrigger2) headerView).onStartRefresh();
        }
        super.onRefreshStarted();
    }
}
