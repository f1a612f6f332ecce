/*
 * Centers a chosen item in a RecyclerView by smooth scrolling, moving faster per pixel the farther
 * the item is. centerItem stores the target and start positions, then smoothScrollToPosition
 * builds a CenterSmoothScroller from them. When that scroller reports interception, the manager
 * jumps to the target and, after one second, its main-thread handler calls centerItem again from
 * the first visible item.
 */
package com.calverex.smart.ipc.camera.panel.ui.storage.base.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

import unnamed.CameraLogger;

public class CenterLayoutManager extends LinearLayoutManager {
    private String logTag = "CenterLayoutManager";
    private WeakReference<RecyclerView> recyclerViewRef;
    /**
     * Static, so every instance in the process shares the last target and start positions;
     * centerItem writes both before each scroll.
     */
    static int targetPosition;
    static int firstVisiblePosition;


    /**
     * Message 1 re-centers the stored target from the current first visible item, if the weakly
     * held view still exists.
     */
    private Handler delayHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            CameraLogger.debug(logTag, "handleDelayMessage");
            if (recyclerViewRef != null && recyclerViewRef.get() != null) {
                centerItem(recyclerViewRef.get(), new RecyclerView.State(), findFirstVisibleItemPosition(), targetPosition);
            }

        }
    };


    public interface ScrollListener {
        void onScrollIntercepted(boolean isIntercepted);
    }


    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (recyclerView != null && recyclerViewRef == null) {
            recyclerViewRef = new WeakReference<>(recyclerView);
        }
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext(), position, firstVisiblePosition, new ScrollListener() {
            @Override
            public void onScrollIntercepted(boolean isIntercepted) {
                CameraLogger.debug(logTag, "smoothScrollToPosition intercept:" + isIntercepted);
                if (isIntercepted) {
                    if (recyclerView != null) {
                        // Jump straight to the target, then replace any pending re-center with one
                        // due in 1000 ms.
                        recyclerView.scrollToPosition(targetPosition);
                    }
                    if (delayHandler != null) {
                        delayHandler.removeMessages(1);
                        delayHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                }
            }
        });
        smoothScroller.setTargetPosition(position);
        CameraLogger.info(logTag, "smoothScrollToPosition :" + position);
        startSmoothScroll(smoothScroller);

    }


    /**
     * Returns the target position it was given; removing message 1 first keeps an earlier delayed
     * re-center from firing after this request.
     */
    public int centerItem(RecyclerView recyclerView, RecyclerView.State state, int lastVisiblePosition, int currentPosition) {
        firstVisiblePosition = lastVisiblePosition;
        targetPosition = currentPosition;
        if (delayHandler != null) {
            delayHandler.removeMessages(1);
        }
        smoothScrollToPosition(recyclerView, state, targetPosition);
        return targetPosition;
    }


    public class CenterSmoothScroller extends LinearSmoothScroller {


        private float scrollDurationBase = 600;

        private int targetPos;
        private int currentPos;
        private boolean canCalculateTime = false;
        private ScrollListener listener;

        public CenterSmoothScroller(Context context, int targetPos, int currentPos, ScrollListener scrollListener) {
            super(context);
            this.targetPos = targetPos;
            this.currentPos = currentPos;
            listener = scrollListener;
        }


        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Offset that moves the view's center onto the box's center, ignoring snapPreference;
            // for box 0 to 1000 and view 100 to 300 it gives 500 - 200 = 300.
            int result = (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            CameraLogger.debug(logTag, "calculateDtToFit: " + result + " " + targetPos);
            return result;
        }


        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel: 600 divided by the item distance (at least 1) and by
            // densityDpi, so farther targets move faster; distance 3 at 480 dpi gives 600 / 3 /
            // 480, about 0.42.
            float result = (scrollDurationBase / Math.max(1, Math.abs(targetPos - currentPos))) / displayMetrics.densityDpi;
            canCalculateTime = true;
            CameraLogger.debug(logTag, "calculateSpeedPerPixel: " + result + " " + Math.abs(targetPos - currentPos));
            return result;
        }

        @Override
        protected int calculateTimeForScrolling(int dx) {
            int result = super.calculateTimeForScrolling(dx);
            CameraLogger.debug(logTag, "calculateTimeForScrolling " + result + " canCalculateTime=" + canCalculateTime);
            // The flag is true only when calculateSpeedPerPixel ran since the last timing call, so
            // a timing call without that stops the scroll and reports interception.
            if (!canCalculateTime) {
                stop();
                if (listener != null) {
                    listener.onScrollIntercepted(true);
                }
            }
            // Cleared after every timing call so the next one needs a new speed calculation.
            canCalculateTime = false;
            return result;
        }

        @Override
        protected void onStop() {
            super.onStop();
            CameraLogger.debug(logTag, "onStop: " + targetPos);
            canCalculateTime = false;
        }

    }


}
