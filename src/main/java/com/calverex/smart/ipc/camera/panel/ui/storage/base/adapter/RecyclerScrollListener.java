/*
 * Reports scroll state only for scrolls that follow a finger drag, so it must be set on the same
 * RecyclerView both as touch listener and as scroll listener. A move event marks the drag;
 * afterwards each non-idle state reports 0, and the idle state reports 1 and clears the mark, so
 * later programmatic scrolls are not reported.
 */
package com.calverex.smart.ipc.camera.panel.ui.storage.base.adapter;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerScrollListener extends RecyclerView.OnScrollListener implements View.OnTouchListener{
    private ScrollStateListener stateListener;
    private boolean isTouching;

    public RecyclerScrollListener(ScrollStateListener stateListener) {
        this.stateListener = stateListener;

    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if(isTouching) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (stateListener != null) {
                    stateListener.onScrollStateChange(1);
                }
                isTouching = false;
            } else{
                if(stateListener != null){
                    stateListener.onScrollStateChange(0);
                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if(action == MotionEvent.ACTION_MOVE){
            isTouching = true;
        }
        // Returning false leaves the event for the view to handle.
        return false;
    }

    public interface ScrollStateListener{
        /**
         * 滑动停止，子项选中事件回调
         * @param changeState 0 滑动变化中，1 变化停止了，子项选中
         */
        void onScrollStateChange(int changeState);
    }
}
