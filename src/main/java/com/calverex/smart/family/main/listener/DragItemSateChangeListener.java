/*
 * Restyles a RecyclerView row during a drag. On entering the drag state the row gets a theme
 * colour at 0.9 alpha, and on returning to idle its normal selector drawable is restored. After
 * restoring, it notifies an optional stop listener, which must be set through setStopListener
 * before the drag ends to receive that event. The Context given to the constructor is kept only to
 * load the drawable.
 */
package com.calverex.smart.family.main.listener;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.family.main.view.R;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.recyclerView.swipe.touch.OnItemStateChangedListener;

public class DragItemSateChangeListener implements OnItemStateChangedListener {
    private Context context = null;

    public DragItemSateChangeListener(Context context) {
        this.context = context;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
        // Any other action state, such as a swipe, leaves the row untouched.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            //被选中时背景修改
            holder.itemView.setBackgroundColor(ThingTheme.INSTANCE.colorWithAlpha(ThingTheme.INSTANCE.getB6(),0.9f));
        } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            //结束时恢复背景
            ViewCompat.setBackground(holder.itemView, ContextCompat.getDrawable(context, R.drawable.family_selector_normal));
            // The null check makes the stop listener optional; without one the background is still
            // restored.
            if (stopListener != null) {
                stopListener.onDragStopped();
            }

        }
    }

    private DragItemStopListener stopListener;

    public void setStopListener(DragItemStopListener stopListener) {
        this.stopListener = stopListener;
    }

    /**
     * 监听拖拽结束
     */
    public interface DragItemStopListener {
        void onDragStopped();
    }

}
