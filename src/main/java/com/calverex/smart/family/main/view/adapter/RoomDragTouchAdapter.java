/*
 * Renders the room list as a spacer header, one row per room and a trailing add-room row, and lets
 * rooms be reordered by drag and deleted through an icon while in drag mode. Positions map to type
 * 2 at 0, type 0 for rooms at 1..n and type 1 at n+1, and all three adapter callbacks use this
 * mapping. The drag flag is static, so it is shared by every instance and read by RoomHolder's
 * touch handler; setDragMode changes it and redraws the list. The SwipeMenuRecyclerView passed in
 * is handed to each room holder so a touch on its handle can start a drag.
 */
package com.calverex.smart.family.main.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.family.bean.TRoomBean;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间列表拖动与点击适配器，实现 RecyclerView 的房间列表渲染：
 * 支持房间项渲染、拖动排序编辑、房间设备数量、底部操作项和头部占位区域。
 */
public class RoomDragTouchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** 绑定到 RecyclerView 的上下文 */
    private Context context;

    /** 当前房间列表数据源 */
    private List<TRoomBean> rooms = new ArrayList<>();

    /** 拖动编辑模式标志，true 时启用拖拽功能 */
    private static boolean dragMode;

    /** 删除回调监听器 */
    private OnDeleteListener deleteListener;

    /** 支持滑动菜单的 RecyclerView */
    private SwipeMenuRecyclerView recyclerView;

    /**
     * 构造适配器
     *
     * @param context       上下文
     * @param recyclerView  支持滑动菜单的 RecyclerView
     */
    public RoomDragTouchAdapter(Context context, SwipeMenuRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // 头部 + 尾部 + 房间列表长度
        return rooms != null ? 2 + rooms.size() : 2;
    }

    @Override
    public int getItemViewType(int position) {
        // 位置0为头部，最后一个为底部操作项，其余为房间项
        if (position == 0) {
            return 2;
        } else if (position == (rooms.size() + 1)) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int viewType = getItemViewType(position);
        switch (viewType) {
            case 1:
                AddRoomHolder addRoomHolder = (AddRoomHolder) holder;
                addRoomHolder.titleView.setText(R.string.i);
                addRoomHolder.titleView.setVisibility(dragMode ? View.GONE : View.VISIBLE);
                break;
            case 0:
                RoomHolder roomHolder = (RoomHolder) holder;
                // The checks run in order, so a lone room at position 1 gets only the top-rounded
                // drawable. Middle rows get back the background the layout had when the holder was
                // created.
                if (position == 1) {
                    holder.itemView.setBackgroundResource(R.drawable.family_bg_top_rounded);
                } else if (getItemViewType(position + 1) == 1) {
                    holder.itemView.setBackgroundResource(R.drawable.family_bg_bottom_rounded);
                } else {
                    holder.itemView.setBackground(roomHolder.defaultBackground);
                }
                TRoomBean bean = rooms.get(position - 1);
                roomHolder.bindName(bean);
                roomHolder.iconView.setImageResource(dragMode ? R.drawable.family_drag : R.drawable.family_arrow);
                roomHolder.deleteIcon.setVisibility(dragMode ? View.VISIBLE : View.GONE);
                // The size of the room's id list replaces %s; a null or empty list leaves the
                // count blank.
                if (bean.getIds() != null && bean.getIds().size() != 0) {
                    roomHolder.countText.setText(context.getString(R.string.a).replace("%s", bean.getIds().size() + ""));
                } else {
                    roomHolder.countText.setText("");
                }
                roomHolder.deleteIcon.setOnClickListener(v -> {
                    if (deleteListener != null) {
                        // The position is read at click time, so it is still right after moves. It
                        // is an adapter position that includes the header, so room index = pos -
                        // 1.
                        deleteListener.onItemDelete(holder.getAdapterPosition());
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        switch (viewType) {
            case 1:
                // Layouts are inflated without a parent, so root layout_ attributes are not
                // resolved against the RecyclerView.
                vh = new AddRoomHolder(View.inflate(context, R.layout.G, null));
                break;
            case 0:
                vh = new RoomHolder(View.inflate(context, R.layout.F, null));
                RoomHolder roomHolder = (RoomHolder) vh;
                // Without this reference, onTouch would have no list on which to start a drag.
                roomHolder.swipeRecyclerView = this.recyclerView;
                break;
            case 2: {
                View view = View.inflate(context, R.layout.H, null);
                vh = new SpacerHolder(view);
                break;
            }
            default: {
                View view = View.inflate(context, R.layout.H, null);
                vh = new SpacerHolder(view);
                break;
            }
        }
        return vh;
    }

    /**
     * 设置是否进入拖动编辑模式
     *
     * @param dragMode true 为编辑拖动模式
     */
    public void setDragMode(boolean dragMode) {
        // The static flag changes for every instance, not only this one.
        this.dragMode = dragMode;
        super.notifyDataSetChanged();
    }

    /** 设置房间列表数据源 */
    public void setRooms(List<TRoomBean> rooms) {
        this.rooms = rooms;
        super.notifyDataSetChanged();
    }

    /** 刷新列表，设备总数参数当前未使用 */
    public void setAllDeviceNum(Integer allDeviceNum) {
        super.notifyDataSetChanged();
    }

    /** 设置删除回调监听器 */
    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface OnDeleteListener {
        void onItemDelete(int pos);
    }

    static class RoomHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
        TextView nameText;
        TextView countText;
        ImageView iconView;
        ImageView deleteIcon;
        View handleView;
        SwipeMenuRecyclerView swipeRecyclerView;
        Drawable defaultBackground;

        public RoomHolder(View itemView) {
            super(itemView);
            // This is captured before any bind changes it, so onBindViewHolder can restore it for
            // middle rows.
            defaultBackground = itemView.getBackground();
            nameText = itemView.findViewById(R.id.D2);
            countText = itemView.findViewById(R.id.c2);
            iconView = itemView.findViewById(R.id.s0);
            deleteIcon = itemView.findViewById(R.id.o0);
            handleView = itemView.findViewById(R.id.h1);
            // If a layout has no handle, no touch listener is set and the row cannot start a drag.
            if (this.handleView != null) {
                this.handleView.setOnTouchListener(this);
            }
        }

        public void bindName(TRoomBean bean) {
            nameText.setText(bean.getName());
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            // 拖动模式下按下拖动手柄时开始拖拽
            if (RoomDragTouchAdapter.dragMode && action == 0) {
                swipeRecyclerView.startDrag(this);
            }
            return false;
        }
    }

    static class SpacerHolder extends RecyclerView.ViewHolder {
        public SpacerHolder(View itemView) {
            super(itemView);
        }
    }

    static class AddRoomHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public AddRoomHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.Q1);
        }
    }
}
