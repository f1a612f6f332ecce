/*
 * Shows a list of rooms as RecyclerView rows, each with the room name and an icon that reflects
 * whether that room is selected. The adapter reads RoomInfoBean entries from a list it shares with
 * whoever constructed it and binds them into RoomViewHolder rows inflated from roomItemLayout. Row
 * taps go to the listener set with setOnItemClickListener, and replaceRooms swaps the list
 * contents in place.
 */
package com.calverex.device.base.info.adapter;

import com.calverex.device.base.info.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.device.base.info.bean.RoomInfoBean;
import com.calverex.smart.theme.ThingTheme;

import java.util.List;

import unnamed.DrawableTint;

public class ConfigDevicePostionAdapter extends RecyclerView.Adapter<ConfigDevicePostionAdapter.RoomViewHolder> {

    /**
     * The same list object that was passed to the constructor, not a copy, so the creator and this
     * adapter always see the same contents.
     */
    private List<RoomInfoBean> rooms;
    private Context mContext;
    private OnItemClickListener onItemClickListener = null;

    /**
     * Empties and refills the shared list instead of swapping the reference, so the caller's list
     * changes too; a null argument leaves it empty.
     */
    public synchronized void replaceRooms(List<RoomInfoBean> newRooms) {
        rooms.clear();
        if (newRooms != null) {
            rooms.addAll(newRooms);
        }
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    @Override
    public void onBindViewHolder(final RoomViewHolder holder, final int position) {
        final RoomInfoBean roomBean = rooms.get(position);
        holder.tv_item_name.setText(roomBean.getRoomName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read when the tap happens, so the reported index follows
                // later moves rather than the position captured at bind time.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        // Both branches set the image and the background because rows are recycled; without this,
        // a row that once showed the tinted selected icon on the white shape would keep that
        // background after being rebound to an unselected room.
        if (roomBean.isSelected()) {
            Drawable iconDrawable = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.panel_right, null);
            int color = ThingTheme.INSTANCE.getColor(mContext, com.calverex.smart.theme.R.color.checkedTint);
            DrawableTint.tint(iconDrawable, color);
            holder.iv_item_icon.setImageDrawable(iconDrawable);
            holder.iv_item_icon.setBackgroundResource(R.drawable.panel_shape_white_bg);
        } else {
            holder.iv_item_icon.setImageResource(R.drawable.panel_room_uncheck);
            holder.iv_item_icon.setBackground(null);
        }
    }

    @Override
    public RoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.roomItemLayout, parent, false);
        RoomViewHolder roomViewHolder = new RoomViewHolder(view);
        return roomViewHolder;
    }

    static class RoomViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_item_name;
        final ImageView iv_item_icon;

        RoomViewHolder(View itemView) {
            super(itemView);
            tv_item_name = itemView.findViewById(R.id.roomName);
            iv_item_icon = itemView.findViewById(R.id.roomCheckIcon);
        }
    }

    public ConfigDevicePostionAdapter(Context context, List<RoomInfoBean> rooms) {
        this.mContext = context;
        this.rooms = rooms;
    }


    /**
     * Set up click listener for item of any position
     *
     * @param listener listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Call back  when item of any position clicked
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
