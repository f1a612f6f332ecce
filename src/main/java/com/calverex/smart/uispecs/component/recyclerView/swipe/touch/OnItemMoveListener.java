package com.calverex.smart.uispecs.component.recyclerView.swipe.touch;

import androidx.recyclerview.widget.RecyclerView;

/** A dragged row passed over another (return true when the move is taken), was swiped away, was picked up, or was let go. */
public interface OnItemMoveListener {

    boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);

    default void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
    }

    /** A row was picked up for dragging. */
    default void onItemSelected(RecyclerView.ViewHolder current) {
    }

    /** A dragged row was let go. */
    default void onDragFinished(RecyclerView.ViewHolder srcHolder) {
    }
}
