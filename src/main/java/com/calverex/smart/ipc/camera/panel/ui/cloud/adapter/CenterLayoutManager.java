/*
 * A LinearLayoutManager whose smooth scrolls end with the target item centred in the RecyclerView.
 * scrollToCenterPosition records the first visible and target positions in static fields, then
 * starts a CenterSmoothScroller whose speed grows with the distance in items. When the scroller
 * cuts a scroll short, the listener jumps straight to the target and posts message 1. After one
 * second, that message runs scrollToCenterPosition again from the new first visible position. The
 * RecyclerView is held through a WeakReference for that delayed call.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.adapter;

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

import unnamed.LogUtils;

public class CenterLayoutManager extends LinearLayoutManager {

    private String logTag = "CenterLayoutManager";
    /**
     * Set on the first smoothScrollToPosition only. Later calls with another RecyclerView do not
     * replace it.
     */
    private WeakReference<RecyclerView> recyclerViewRef;
    /**
     * Runs on the main looper. A message is acted on only while the RecyclerView is still
     * reachable.
     */
    private Handler delayHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            LogUtils.debug(logTag,"handleDelayMessage");
            if (recyclerViewRef != null && recyclerViewRef.get() != null) {
                scrollToCenterPosition(recyclerViewRef.get(), new RecyclerView.State(), findFirstVisibleItemPosition(), targetPosition);
            }

        }
    };
    /**
     * Static, so every instance of this class reads and writes the same two positions.
     */
    static int firstVisiblePosition;
    static int targetPosition;

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, RecyclerView.State state, int position) {
        // 如果想要居中则调用 scrollToCenterPosition
        if(recyclerView != null && recyclerViewRef == null){
            recyclerViewRef = new WeakReference<>(recyclerView);
        }

        CenterSmoothScroller scroller = new CenterSmoothScroller(recyclerView.getContext(), position, firstVisiblePosition, new ScrollListener() {
            @Override
            public void onScrollIntercepted(boolean intercept) {
                LogUtils.debug(logTag,"smoothScrollToPosition intercept:" + intercept);
                if (intercept) {
                    if (recyclerView != null) {
                        // Jumps to the stored target, not to the position argument of this call.
                        recyclerView.scrollToPosition(targetPosition);
                    }
                    // 延时后再次居中滚动
                    if (delayHandler != null) {
                        // Removing first keeps at most one delayed re-centre pending.
                        delayHandler.removeMessages(1);
                        delayHandler.sendEmptyMessageDelayed(1,1000);
                    }
                }
            }
        });
        scroller.setTargetPosition(position);
        LogUtils.info(logTag,"smoothScrollToPosition :" + position);
        startSmoothScroll(scroller);
    }

    public int scrollToCenterPosition(RecyclerView recyclerView, RecyclerView.State state, int first, int last) {

        // Stored before scrolling so the scroller and any later delayed retry see these values.
        firstVisiblePosition = first;
        targetPosition = last;

        if (delayHandler != null) {
            // Cancels a pending retry, since this call starts a new scroll.
            delayHandler.removeMessages(1);
        }

        smoothScrollToPosition(recyclerView, state, targetPosition);

        return targetPosition;
    }




    public class CenterSmoothScroller extends LinearSmoothScroller {

        /**
         * The position this scroller was built for. It is separate from the outer static field of
         * the same name.
         */
        private int targetPosition;
        private ScrollListener listener;
        private int currentPosition;
        private boolean canCalculateTime = false;

        /**
         * 定义匀速滚动时长
         */
        private float baseDuration = 600f;

        /**
         * 创建一个线性平滑滚动器
         *
         */

        public CenterSmoothScroller(Context context, int target, int current, ScrollListener listener) {
            super(context);
            this.targetPosition = target;
            this.currentPosition = current;
            this.listener = listener;

        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Difference between the box centre and the view centre. For example, a box from 0 to
            // 1000 and a view from 100 to 300 give 500 minus 200, so dt is 300.
            int dt = (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            LogUtils.debug(logTag,"calculateDtToFit: " + dt + " " + targetPosition);
            return dt;
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {

            // Milliseconds per pixel: 600 divided by the item distance (at least 1) and by
            // densityDpi. For example, target 10, current 4 and densityDpi 480 give 600 / 6 / 480,
            // about 0.21, so longer jumps move faster per pixel.
            float speed = baseDuration / Math.max(1, Math.abs(targetPosition - currentPosition)) / displayMetrics.densityDpi;

            canCalculateTime = true;

            LogUtils.debug(logTag,"calculateSpeedPerPixel: " + speed + " " + Math.abs(targetPosition - currentPosition));
            return speed;
        }
        @Override
        protected int calculateTimeForScrolling(int dx) {
            final int time = super.calculateTimeForScrolling(dx);
            LogUtils.debug(logTag,"calculateTimeForScrolling " + time +" canCalculateTime=" + canCalculateTime);
            // A time request is accepted only if calculateSpeedPerPixel has run since the previous
            // request. Otherwise the scroll stops and the listener is told to finish it by
            // jumping.
            if(!canCalculateTime) {
                this.stop();
                if (listener != null) {
                    listener.onScrollIntercepted(true);
                }
            }

            canCalculateTime = false;
            return time;
        }

        @Override
        protected void onStop() {
            super.onStop();
            LogUtils.debug(logTag,"onStop: " + targetPosition);
            canCalculateTime = false;
        }


    }

    public interface ScrollListener{
        void onScrollIntercepted(boolean intercept);
    }

}
