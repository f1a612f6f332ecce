package com.calverex.smart.uispecs.component.recyclerView.swipe;

import android.view.View;

/** A row (not one of its menu buttons) was tapped. */
public interface SwipeItemClickListener {
    void onItemClick(View itemView, int position);
}
