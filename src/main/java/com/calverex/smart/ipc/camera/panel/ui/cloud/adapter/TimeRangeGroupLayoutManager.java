/*
 * Smoothly scrolls a grouped grid so that a chosen item ends up centred, at a speed set by how
 * many items lie between the start and the target. scrollToGroupItem turns a group and child pair
 * into a flat adapter position, stores it together with the start position, and starts an
 * InterceptingSmoothScroller through smoothScrollToPosition. If the scroller is asked for a scroll
 * time without a speed calculation coming first, it stops itself. The list then jumps straight to
 * the target, and a main-thread handler repeats the smooth scroll one second later, starting from
 * the item then first visible.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.base.adapter.group.adapter.GroupedRecyclerViewAdapter;
import com.calverex.smart.camera.base.adapter.group.layoutmanger.GroupedGridLayoutManager;

import java.lang.ref.WeakReference;

import unnamed.CameraLogger;

public class TimeRangeGroupLayoutManager extends GroupedGridLayoutManager {

    private static String logTag = "TimeGroupLayoutManager";
    /**
     * Position the next smooth scroll is taken to start from. Only its distance to the target is
     * used, and only to set the speed.
     */
    private volatile int firstVisiblePosition = 0;
    /**
     * Flat adapter position last set by scrollToGroupItem. Both the interception jump and the
     * delayed retry go to this value.
     */
    private volatile int targetPosition = 0;
    private Handler delayHandler;
    private WeakReference<RecyclerView> recyclerViewRef;

    public interface ScrollListener {
        void onScrollIntercepted(boolean scroll);
    }

    public class InterceptingSmoothScroller extends LinearSmoothScroller {
        private int targetPosition;
        private int currentPosition;
        private boolean speedCalculated = false;
        /**
         * Acts as milliseconds per inch before division. At a distance of 4 items on a 480 dpi
         * screen the speed is 600 / 4 / 480 = 0.3125 ms per pixel, so more distant targets move
         * faster per pixel.
         */
        private float baseSpeed = 600f;
        private ScrollListener listener;

        public InterceptingSmoothScroller(Context context, int targetPosition, int currentPosition, ScrollListener listener) {
            super(context);
            this.targetPosition = targetPosition;
            this.currentPosition = currentPosition;
            this.listener = listener;
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Aligns the centre of the view with the centre of the box and ignores snapPreference.
            // For a view spanning 100 to 300 in a box spanning 0 to 1000, dt = 500 - 200 = 300.
            int dt = (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            CameraLogger.debug(logTag, "calculateDtToFit: fit=" + dt + " " + targetPosition);
            return dt;
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            speedCalculated = true;
            // A distance of zero falls back to the default LinearSmoothScroller speed, which also
            // avoids dividing by zero.
            int diff = Math.abs(targetPosition - currentPosition);
            if (diff > 0) {
                float speed = baseSpeed / (1f * diff) / displayMetrics.densityDpi;
                CameraLogger.debug(logTag, "calculateSpeedPerPixel: speed=" + speed + " " + diff);
                return speed;
            } else {
                return super.calculateSpeedPerPixel(displayMetrics);
            }
        }

        @Override
        protected int calculateTimeForScrolling(int dx) {
            int time = super.calculateTimeForScrolling(dx);
            CameraLogger.debug(logTag, "calculateTimeForScrolling: time=" + time + " " + targetPosition + " calculateTime=" + speedCalculated);
            // The flag is raised in calculateSpeedPerPixel and cleared after every time
            // calculation. A time request with no speed calculation before it therefore stops the
            // scroll and reports an interception.
            if (!speedCalculated) {
                stop();
                if (listener != null) {
                    listener.onScrollIntercepted(true);
                }
            }
            speedCalculated = false;
            return time;
        }

        @Override
        protected void onStop() {
            super.onStop();
            CameraLogger.info(logTag, "onStop " + targetPosition);
            speedCalculated = false;
        }
    }

    public TimeRangeGroupLayoutManager(Context context, int spanCount, GroupedRecyclerViewAdapter adapter) {
        super(context, spanCount, adapter);
        // Runs on the main looper. Message 1 reads the current first visible item as the new start
        // and smooth-scrolls the stored RecyclerView to targetPosition again.
        delayHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                firstVisiblePosition = findFirstVisibleItemPosition();
                CameraLogger.debug(logTag, "handleDelayMessage " + firstVisiblePosition);
                if (recyclerViewRef != null && recyclerViewRef.get() != null) {
                    smoothScrollToPosition(recyclerViewRef.get(), new RecyclerView.State(), targetPosition);
                }
            }
        };
    }

    @Override
    public int getChildSpanSize(int groupPosition, int position) {
        return super.getChildSpanSize(groupPosition, position);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Only the first RecyclerView passed in is kept. It is held weakly, so this manager does
        // not keep the view alive.
        if (recyclerView != null && recyclerViewRef == null) {
            recyclerViewRef = new WeakReference<>(recyclerView);
        }
        if (delayHandler != null) {
            // Drops any pending retry, so a newer scroll request is not followed by an older
            // delayed one.
            delayHandler.removeMessages(1);
        }
        RecyclerView.SmoothScroller scroller = new InterceptingSmoothScroller(recyclerView.getContext(), position, firstVisiblePosition, new ScrollListener() {
            @Override
            public void onScrollIntercepted(boolean intercept) {
                CameraLogger.debug(logTag, "smoothScrollToPosition intercept=" + intercept);
                if (intercept) {
                    //移动上去
                    if (recyclerView != null) {
                        // Jumps to the field targetPosition, not the position argument. The two
                        // are equal for calls made from scrollToGroupItem and from the handler.
                        // The handler then retries the smooth scroll one second later.
                        recyclerView.scrollToPosition(targetPosition);
                    }
                    if (delayHandler != null) {
                        delayHandler.removeMessages(1);
                        delayHandler.sendEmptyMessageDelayed(1, 1000l);
                    }
                }
            }
        });
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    /**
     * Adds countGroupItem for every group before the target, then 1 if the target has a header,
     * then the child index. If group 0 counts 4 items, group 1 child 2 gives 4 + 1 + 2 = 7. A
     * groupPosition that is not found returns the total of all groups.
     */
    public int getGroupScrollPosition(int groupPosition, int childPosition) {
        int ItemSize = 0;
        int groupCount = mAdapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            if (i == groupPosition) {
                int header = mAdapter.hasHeader(i) ? 1 : 0;
                ItemSize = ItemSize + header + childPosition;
                break;
            } else {
                ItemSize += mAdapter.countGroupItem(i);
            }
        }
        return ItemSize;

    }

    /**
     * The returned position is kept by the caller and passed back as lastPosition on the next
     * call, so each scroll's speed is measured from where the previous one ended.
     */
    public int scrollToGroupItem(RecyclerView recyclerView, RecyclerView.State state, int lastPosition, int groupPosition, int childPosition) {
        firstVisiblePosition = lastPosition;
        targetPosition = getGroupScrollPosition(groupPosition, childPosition);
        CameraLogger.debug(logTag, "smoothScrollToPosition: ScrollToPosition=" + targetPosition + " lastPosition=" + lastPosition);
        smoothScrollToPosition(recyclerView, state, targetPosition);
        return targetPosition;
    }
}
