/*
 * Reports the scroll state of a RecyclerView only for scrolls that follow a finger drag. onTouch
 * raises a flag on any ACTION_MOVE. While the flag is up, every scroll-state change reports 0, and
 * reaching SCROLL_STATE_IDLE reports 1 and lowers the flag. Scrolls started from code alone report
 * nothing.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.adapter;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CloudRecyclerScrollListener extends RecyclerView.OnScrollListener implements View.OnTouchListener {
    private CloudRecyclerScrollListener.ScrollStateListener listener;
    private boolean scrolling;

    public interface ScrollStateListener {
        void onScrollStateChange(int state);
    }

    public CloudRecyclerScrollListener(CloudRecyclerScrollListener.ScrollStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (scrolling) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (listener != null) {
                    listener.onScrollStateChange(1);
                }
                scrolling = false;
            } else {
                if (listener != null) {
                    listener.onScrollStateChange(0);
                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            scrolling = true;
        }
        // Returning false leaves the touch unconsumed, so the RecyclerView still receives and
        // scrolls with it.
        return false;
    }
}
