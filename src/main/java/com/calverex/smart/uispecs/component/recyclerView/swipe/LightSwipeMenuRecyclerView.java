package com.calverex.smart.uispecs.component.recyclerView.swipe;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/** The lighting pages' sortable list: a {@link SwipeMenuRecyclerView} whose rows are dragged from a handle (startDrag). */
public class LightSwipeMenuRecyclerView extends SwipeMenuRecyclerView {

    public LightSwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public LightSwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LightSwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
