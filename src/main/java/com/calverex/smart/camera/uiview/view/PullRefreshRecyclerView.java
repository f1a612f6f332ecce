package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that asks to be refreshed when it is pulled past its start (its first item at rest, the
 * finger drawn towards the end), and for more when it is scrolled to its end; stopRefresh ends a
 * refresh, which is asked once until then.
 */
public class PullRefreshRecyclerView extends RecyclerView {
    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int PULL_DISTANCE = 120;
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downX;
    private float downY;

    public PullRefreshRecyclerView(Context context) {
        super(context);
        init();
    }

    public PullRefreshRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (listener != null && (dx > 0 || dy > 0) && !canScrollHorizontally(1) && !canScrollVertically(1)) {
                    listener.onLoadMore();
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void stopRefresh() {
        refreshing = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_UP && listener != null && !refreshing) {
            float pulled = getLayoutManager() != null && getLayoutManager().canScrollHorizontally() ? e.getX() - downX : e.getY() - downY;
            if (pulled > PULL_DISTANCE && !canScrollHorizontally(-1) && !canScrollVertically(-1)) {
                refreshing = true;
                listener.onRefresh();
            }
        }
        return super.onTouchEvent(e);
    }
}
