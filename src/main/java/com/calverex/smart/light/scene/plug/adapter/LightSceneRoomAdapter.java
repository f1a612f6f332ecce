/*
 * Lists rooms for scene creation, each row showing a room name and a check state, with an optional
 * header row at position 0. setAreas copies the given list and refreshes, and showHeader moves
 * every area one position down. Row clicks only report the tapped area through
 * OnRoomItemClickListener. Checking happens when the caller passes that area to selectArea, which
 * unchecks the others and refreshes, and getCheckedArea reads the resulting flags back.
 */
package com.calverex.smart.light.scene.plug.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.light.android.scene.bean.ThingLightAreaBean;
import com.calverex.smart.light.scene.api.bean.LightSceneCreateArea;
import com.calverex.smart.light.scene.plug.R;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import java.util.ArrayList;
import java.util.List;

public class LightSceneRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<LightSceneCreateArea> areas;
    private final Context context;
    private LightSceneRoomAdapter.OnRoomItemClickListener itemClickListener;
    /**
     * When true, the item count and every area position grow by one. It triggers no refresh by
     * itself, so it shows at the next notify, such as the one from setAreas.
     */
    private boolean headerVisible = false;

    public LightSceneRoomAdapter(Context context) {
        this.context = context;
        this.areas = new ArrayList<>();
    }

    public void setAreas(List<LightSceneCreateArea> areas) {
        this.areas.clear();
        // The references are copied into the adapter's own list, so later changes to the caller's
        // list do not affect it. The area objects themselves are shared, and selectArea changes
        // their flags.
        this.areas.addAll(areas);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: three areas with the header shown give four rows.
        return this.headerVisible ? this.areas.size() + 1 : this.areas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every other position uses the default type 0, which onCreateViewHolder maps to an area
        // row.
        return position == 0 && this.headerVisible ? 1 : super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AreaViewHolder) {
            // Removes the header offset: with the header shown, position 2 reads areas.get(1).
            LightSceneCreateArea area = this.headerVisible ? this.areas.get(position - 1) : this.areas.get(position);
            // The holder's shared click listener reads this tag, so it must be set on every bind.
            holder.itemView.setTag(area);
            ((LightSceneRoomAdapter.AreaViewHolder) holder).bind(area);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The click listener is passed at creation and kept final, so holders built before
        // setOnRoomItemClickListener keep the earlier listener, which may be null.
        return viewType == 1 ? new LightSceneRoomAdapter.HeaderViewHolder(LayoutInflater.from(this.context).inflate(R.layout.light_scene_room_header, parent, false)) : new LightSceneRoomAdapter.AreaViewHolder(LayoutInflater.from(this.context).inflate(R.layout.light_scene_room_item, parent, false), itemClickListener);
    }

    public LightSceneCreateArea getCheckedArea() {
        LightSceneCreateArea checked = null;

        // The loop does not stop at the first match: if several areas are checked, the last one is
        // returned, and null is returned when none are.
        for (LightSceneCreateArea area : areas) {
            if (area.isChecked()) {
                checked = area;
            }
        }

        return checked;
    }

    public void setOnRoomItemClickListener(LightSceneRoomAdapter.OnRoomItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void showHeader() {
        this.headerVisible = true;
    }

    /**
     * All flags are cleared before one is set, so at most one listed area stays checked. If area
     * is not one of the listed objects, every listed area ends up unchecked.
     */
    public void selectArea(LightSceneCreateArea area) {
        for (LightSceneCreateArea item : areas) {
            item.setChecked(false);
        }

        area.setChecked(true);
        this.notifyDataSetChanged();
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            TextView headerText = (TextView) itemView.findViewById(R.id.tv_room_header);
            headerText.setText(R.string.light_scene_room_header_title);
        }
    }

    static class AreaViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView checkIcon;
        View selectionBar;
        private final LightSceneRoomAdapter.OnRoomItemClickListener listener;
        private final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The area comes from the tag set in onBindViewHolder, so the holder needs no
                // field for it.
                LightSceneCreateArea area = (LightSceneCreateArea) v.getTag();
                if (listener != null) {
                    listener.onRoomClick(area);
                }
            }
        };

        public AreaViewHolder(@NonNull View itemView, LightSceneRoomAdapter.OnRoomItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            this.nameText = (TextView) itemView.findViewById(R.id.tv_room_name);
            this.checkIcon = (ImageView) itemView.findViewById(R.id.iv_room_check);
            // Not clickable, so it does not take taps away from the row's click listener.
            this.checkIcon.setClickable(false);
            this.selectionBar = itemView.findViewById(R.id.v_room_empty);
        }

        public void bind(LightSceneCreateArea area) {
            ThingLightAreaBean roomBean = area.getRoomBean();
            this.nameText.setText(roomBean.getName());
            List<DeviceBean> deviceBeans = roomBean.getDeviceList();
            List<GroupBean> groupBeans = roomBean.getGroupList();
            // Rooms without devices or groups cannot be checked
            if ((deviceBeans == null || deviceBeans.isEmpty()) && (groupBeans == null || groupBeans.isEmpty())) {
                // INVISIBLE rather than GONE, so the icon keeps its space in the layout.
                this.checkIcon.setVisibility(View.INVISIBLE);
                this.selectionBar.setVisibility(View.VISIBLE);
                this.nameText.setTextColor(ContextCompat.getColor(this.itemView.getContext(), com.calverex.smart.theme.R.color.theme_text_secondary));
            } else {
                this.checkIcon.setVisibility(View.VISIBLE);
                // The check flag only picks the colours and the icon background; selectArea is
                // what sets it.
                if (area.isChecked()) {
                    this.nameText.setTextColor(ContextCompat.getColor(this.itemView.getContext(), com.calverex.smart.uispecs.R.color.uispecs_text_checked));
                    this.checkIcon.setBackgroundResource(R.drawable.scene_lighting_step_finished);
                } else {
                    this.nameText.setTextColor(ContextCompat.getColor(this.itemView.getContext(), com.calverex.smart.theme.R.color.theme_text_secondary));
                    this.checkIcon.setBackgroundResource(R.drawable.thing_light_scene_checkbox_gray);
                }

                this.selectionBar.setVisibility(View.INVISIBLE);
            }

            // Attached in both branches, so taps on rooms without devices or groups still reach
            // the listener.
            this.itemView.setOnClickListener(this.clickListener);
        }
    }

    public interface OnRoomItemClickListener {
        void onRoomClick(LightSceneCreateArea area);
    }

    public static class AreaSpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * Applied in pixels to the bottom of every row, the header included.
         */
        private final int bottomSpacing;

        public AreaSpacingDecoration(Context context, int bottomSpacing) {
            this.bottomSpacing = bottomSpacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // 设置底部边距
            outRect.bottom = this.bottomSpacing;
        }
    }
}
