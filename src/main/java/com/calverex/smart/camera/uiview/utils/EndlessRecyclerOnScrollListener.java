/*
 * Calls onLoadMore on each downward scroll of a LinearLayoutManager list whose last row is
 * visible, so it fires on every such scroll event until rows are added.
 */
package com.calverex.smart.camera.uiview.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Asks for more rows when a list scrolled down shows its last row. */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    public abstract void onLoadMore();

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) return;
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // An empty list gives -1 >= -1, so it asks for more rows as well.
        if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1) onLoadMore();
    }
}
