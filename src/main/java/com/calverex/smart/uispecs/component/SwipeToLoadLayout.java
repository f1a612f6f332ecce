/*
 * Lays out a header, the content and a footer in one column shifted by offset. That offset is
 * driven through a status value: negative codes for refresh, positive for load-more, 0 at rest.
 * Touches go through startDrag, drag and release, which set the status and move the content.
 * startRefresh and startLoadMore animate to the trigger distance and only then enter the working
 * state, and scrollToRest animates back to 0 and then calls reset. offset is written only in
 * moveTo, which also tells the header or footer trigger and places the children again.
 */
package com.calverex.smart.uispecs.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.calverex.smart.uispecs.component.swipetoloadlayout.OnLoadMoreListener;
import com.calverex.smart.uispecs.component.swipetoloadlayout.OnRefreshListener;
import com.calverex.smart.uispecs.component.swipetoloadlayout.SwipeTrigger;

/**
 * Pull-to-refresh and pull-up-to-load-more container. It holds the target view (the scrolling
 * content) and, when set, a refresh header above it and a load-more footer below it. Pulling the
 * target down past the refresh trigger (the header's height) and letting go refreshes; pulling it up
 * past the load-more trigger once the content can't scroll further loads more (only with a load-more
 * listener: without one an upward drag goes to the content). The listeners hear
 * only the user's pulls; setRefreshing / setLoadingMore show or end the state without calling them.
 * A header or footer that is a {@link SwipeTrigger} follows each step.
 */
public class SwipeToLoadLayout extends ViewGroup {

    /** Whether the content can still scroll up (then a pull down scrolls it instead of refreshing). */
    public interface SwipeChildScroll {
        boolean canChildScrollUp();
    }

    /**
     * The sign of status says which side is active and its size gives the step: dragging (±1),
     * past the trigger (±2), working (±3); moveTo, reset and drag all branch on that sign.
     */
    protected static final int STATUS_LOADING_MORE = 3;
    protected static final int STATUS_RELEASE_TO_LOAD_MORE = 2;
    protected static final int STATUS_SWIPING_TO_LOAD_MORE = 1;
    protected static final int STATUS_DEFAULT = 0;
    protected static final int STATUS_SWIPING_TO_REFRESH = -1;
    protected static final int STATUS_RELEASE_TO_REFRESH = -2;
    protected static final int STATUS_REFRESHING = -3;

    /**
     * Duration in ms of every scroll to a trigger or back to rest.
     */
    private static final int SCROLL_DURATION = 250;

    protected View headerView;
    protected View targetView;
    protected View footerView;
    /** The content's offset from rest: above 0 pulled down, below 0 pulled up. */
    protected int offset;
    protected int status = STATUS_DEFAULT;

    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private int refreshCompleteDelayDuration = 300;
    /**
     * Share of finger travel that moves the content: at 0.5 a 200 px drag pulls 100 px.
     */
    private float dragRatio = 0.5f;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private SwipeChildScroll swipeChildScroll;
    /**
     * Only one scroll animation runs at a time; animateTo cancels the previous one.
     */
    private ValueAnimator scroller;
    private final int touchSlop;
    /**
     * Trigger distance used when the header or footer is missing or not yet measured: 64 dp, which
     * is 192 px at density 3.
     */
    private final int defaultTrigger;
    private float downX;
    private float downY;
    /**
     * Set once a move passes the touch slop in a direction that may pull; cleared on each new down
     * and on release.
     */
    private boolean dragging;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultTrigger = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void setTargetView(View view) {
        targetView = view;
        requestLayout();
    }

    public View getTargetView() {
        return targetView;
    }

    public void setRefreshHeaderView(View view) {
        headerView = replaceChild(headerView, view);
    }

    public void setLoadMoreFooterView(View view) {
        footerView = replaceChild(footerView, view);
    }

    /**
     * Removes the old view only if it differs from the new one and is still a child here, and adds
     * the new view only if it has no parent; passing the current view again just requests a
     * layout, and null removes the old view.
     */
    private View replaceChild(View old, View view) {
        if (old != null && old != view && old.getParent() == this) {
            removeView(old);
        }
        if (view != null && view.getParent() == null) {
            addView(view);
        }
        requestLayout();
        return view;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setRefreshCompleteDelayDuration(int duration) {
        refreshCompleteDelayDuration = duration;
    }

    public void setDragRatio(float ratio) {
        dragRatio = ratio;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setSwipeChildScroll(SwipeChildScroll scroll) {
        swipeChildScroll = scroll;
    }

    public boolean isRefreshing() {
        return status == STATUS_REFRESHING;
    }

    public boolean isLoadingMore() {
        return status == STATUS_LOADING_MORE;
    }

    /** Shows (true) or ends (false) the refreshing state; does nothing while refresh is off. */
    public void setRefreshing(boolean refreshing) {
        // While refresh is off, calls to start or to end are both ignored.
        if (!refreshEnabled) {
            return;
        }
        if (refreshing) {
            // Starts only from rest, so a call during a drag or a load-more is ignored; byUser
            // false keeps the refresh listener from being called.
            if (status == STATUS_DEFAULT) {
                status = STATUS_SWIPING_TO_REFRESH;
                trigger(headerView).onPrepare();
                startRefresh(false);
            }
        } else if (status == STATUS_REFRESHING) {
            trigger(headerView).onComplete();
            // The header shows its complete state first, and the scroll back waits
            // refreshCompleteDelayDuration ms (300 by default).
            postDelayed(this::scrollToRest, refreshCompleteDelayDuration);
        }
    }

    /** Shows (true) or ends (false) the loading-more state; does nothing while load-more is off. */
    public void setLoadingMore(boolean loadingMore) {
        if (!loadMoreEnabled) {
            return;
        }
        if (loadingMore) {
            if (status == STATUS_DEFAULT) {
                status = STATUS_SWIPING_TO_LOAD_MORE;
                trigger(footerView).onPrepare();
                startLoadMore(false);
            }
        } else if (status == STATUS_LOADING_MORE) {
            trigger(footerView).onComplete();
            // Unlike refresh, load-more scrolls back at once, with no delay.
            scrollToRest();
        }
    }

    protected int refreshTriggerOffset() {
        // Uses the measured height, so before the first measure it is 0 and the default applies; a
        // 180 px header triggers at 180 px.
        int height = headerView == null ? 0 : headerView.getMeasuredHeight();
        return height > 0 ? height : defaultTrigger;
    }

    protected int loadMoreTriggerOffset() {
        int height = footerView == null ? 0 : footerView.getMeasuredHeight();
        return height > 0 ? height : defaultTrigger;
    }

    private void startRefresh(final boolean byUser) {
        // The working state and the header's refreshing call come only after the content reaches
        // the trigger; a cancelled scroll skips them.
        animateTo(refreshTriggerOffset(), SCROLL_DURATION, () -> {
            status = STATUS_REFRESHING;
            onRefreshStarted();
            if (byUser && onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }
        });
    }

    private void startLoadMore(final boolean byUser) {
        // The target is negative because the content moves up by the footer's height to show the
        // footer below it.
        animateTo(-loadMoreTriggerOffset(), SCROLL_DURATION, () -> {
            status = STATUS_LOADING_MORE;
            trigger(footerView).onRefresh();
            if (byUser && onLoadMoreListener != null) {
                onLoadMoreListener.onLoadMore();
            }
        });
    }

    /** The refresh has started: the header shows its refreshing state. */
    protected void onRefreshStarted() {
        trigger(headerView).onRefresh();
    }

    /** Scrolls the content back to rest, then resets the header and footer. */
    protected void scrollToRest() {
        animateTo(0, SCROLL_DURATION, this::reset);
    }

    protected void reset() {
        // Status is already 0 when the trigger is told, so the old value's sign picks which
        // trigger is reset.
        int old = status;
        status = STATUS_DEFAULT;
        if (old < 0) {
            trigger(headerView).onReset();
        } else if (old > 0) {
            trigger(footerView).onReset();
        }
    }

    protected void animateTo(int to, int duration, final Runnable end) {
        // Cancelling marks the old scroll as cancelled, so its end action never runs.
        if (scroller != null) {
            scroller.cancel();
        }
        // When already there or given no duration, moves at once and runs the end action
        // synchronously.
        if (offset == to || duration <= 0) {
            moveTo(to, true);
            end.run();
            return;
        }
        scroller = ValueAnimator.ofInt(offset, to);
        scroller.setDuration(duration);
        scroller.addUpdateListener(a -> moveTo((Integer) a.getAnimatedValue(), true));
        scroller.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator also calls onAnimationEnd after a cancel, so this flag keeps the end
            // action from running for a cancelled scroll.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    end.run();
                }
            }
        });
        scroller.start();
    }

    protected void moveTo(int newOffset, boolean automatic) {
        offset = newOffset;
        // complete is true only in the working states, so a trigger can tell a settling scroll
        // from a pull.
        boolean complete = status == STATUS_REFRESHING || status == STATUS_LOADING_MORE;
        if (status < 0) {
            trigger(headerView).onMove(offset, complete, automatic);
        } else if (status > 0) {
            // The footer gets the distance as a positive number: offset -120 reaches it as 120.
            trigger(footerView).onMove(-offset, complete, automatic);
        }
        // Children are placed directly instead of through a layout request, so each animation
        // frame moves them at once.
        layoutChildren();
    }

    protected boolean canChildScrollUp(float x, float y) {
        // A SwipeChildScroll, when set, decides alone; the touch point is not used by this
        // default.
        if (swipeChildScroll != null) {
            return swipeChildScroll.canChildScrollUp();
        }
        View target = content();
        return target != null && target.canScrollVertically(-1);
    }

    protected boolean canChildScrollDown() {
        View target = content();
        return target != null && target.canScrollVertically(1);
    }

    /**
     * The content is the target view when one is set, else the first child that is neither header
     * nor footer; null when there is none.
     */
    private View content() {
        if (targetView != null) {
            return targetView;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    /**
     * Stands in for a header or footer that is not a SwipeTrigger, so callers can use trigger(...)
     * without null or type checks.
     */
    private static final SwipeTrigger NO_TRIGGER = new SwipeTrigger() {
        public void onPrepare() { }
        public void onMove(int y, boolean isComplete, boolean automatic) { }
        public void onRelease() { }
        public void onRefresh() { }
        public void onComplete() { }
        public void onReset() { }
    };

    protected static SwipeTrigger trigger(View view) {
        return view instanceof SwipeTrigger ? (SwipeTrigger) view : NO_TRIGGER;
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Each new gesture starts undecided; the layout takes the rest of the stream from
                // its children only once startDrag returns true.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDrag(ev.getY() - downY);
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Claiming the down keeps the rest of the gesture coming here when no child took
                // it.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // A move can arrive here without interception having started the drag, so it may
                // still need to start here.
                if (startDrag(dy)) {
                    drag(dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a gesture that became a drag is released; a plain tap ends without moving
                // anything.
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean startDrag(float dy) {
        if (dragging) {
            return true;
        }
        // No drag starts while refreshing, loading or scrolling back to rest (any status but 0),
        // nor while the finger is still within the system touch slop.
        if (status != STATUS_DEFAULT || Math.abs(dy) <= touchSlop) {
            return false;
        }
        // A pull down refreshes only when the content is at its top, and a pull up loads more only
        // when the content is at its bottom and a load-more listener is set; otherwise dragging
        // stays false and the children keep the gesture.
        if (dy > 0 && refreshEnabled && !canChildScrollUp(downX, downY)) {
            status = STATUS_SWIPING_TO_REFRESH;
            trigger(headerView).onPrepare();
            dragging = true;
        } else if (dy < 0 && loadMoreEnabled && onLoadMoreListener != null && !canChildScrollDown()) {
            status = STATUS_SWIPING_TO_LOAD_MORE;
            trigger(footerView).onPrepare();
            dragging = true;
        }
        return dragging;
    }

    private void drag(float dy) {
        // The pull is capped at the view's height or the refresh trigger, whichever is larger.
        int max = Math.max(getHeight(), refreshTriggerOffset());
        if (status < 0) {
            // dy is measured from the down point, so the pull is absolute: with ratio 0.5 and a 64
            // px trigger, a 150 px drag gives 75 px and release-to-refresh, and moving back above
            // the down point clamps to 0.
            int pulled = Math.max(0, Math.min(max, (int) (dy * dragRatio)));
            status = pulled >= refreshTriggerOffset() ? STATUS_RELEASE_TO_REFRESH : STATUS_SWIPING_TO_REFRESH;
            moveTo(pulled, false);
        } else if (status > 0) {
            // Same rule for load-more with the sign flipped; the content moves up by the pull.
            int pulled = Math.max(0, Math.min(max, (int) (-dy * dragRatio)));
            status = pulled >= loadMoreTriggerOffset() ? STATUS_RELEASE_TO_LOAD_MORE : STATUS_SWIPING_TO_LOAD_MORE;
            moveTo(-pulled, false);
        }
    }

    /** The user let go: refresh (or load more) when pulled past the trigger, else go back. */
    protected void release() {
        // Past the trigger the user's refresh starts and calls the listener, unless a subclass
        // takes the release over.
        if (status == STATUS_RELEASE_TO_REFRESH) {
            trigger(headerView).onRelease();
            if (!onReleaseToRefresh()) {
                startRefresh(true);
            }
        } else if (status == STATUS_RELEASE_TO_LOAD_MORE) {
            trigger(footerView).onRelease();
            startLoadMore(true);
        } else if (status != STATUS_DEFAULT) {
            // Released short of the trigger, the content scrolls back and its trigger is reset.
            scrollToRest();
        }
    }

    /** Released past the refresh trigger; true when a subclass took the release over. */
    protected boolean onReleaseToRefresh() {
        // By default the layout starts the refresh itself.
        return false;
    }

    // ---- measure and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The header and footer keep their own size, while the content is forced to fill the
        // padded area exactly, so its size never depends on the pull.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == headerView || child == footerView) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    private void layoutChildren() {
        int left = getPaddingLeft();
        // Both edges move with offset: the header sits just above the content's top and the footer
        // just below the padded bottom, so at offset 100 a 100 px header is fully shown.
        int top = getPaddingTop() + offset;
        int bottom = getMeasuredHeight() - getPaddingBottom() + offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == headerView) {
                child.layout(left, top - h, left + w, top);
            } else if (child == footerView) {
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                // The content keeps its measured size and only moves.
                child.layout(left, top, left + w, top + h);
            }
        }
    }
}
