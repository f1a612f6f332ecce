package com.calverex.smart.uispecs.component.swipetoloadlayout;

/** Told when the user pulls the list up past its end far enough to load the next page. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
