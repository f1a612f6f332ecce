package com.calverex.smart.uispecs.component.recyclerView.swipe.touch;

import androidx.recyclerview.widget.RecyclerView;

/** An OnItemMoveListener that is also told when a drag starts and when a row has moved (from and to positions). */
public interface OnItemMoveExtListener extends OnItemMoveListener {

    void onDragStart(RecyclerView.ViewHolder curSrcHolder);

    void onItemMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos,
                     RecyclerView.ViewHolder target, int toPos, int x, int y);
}
