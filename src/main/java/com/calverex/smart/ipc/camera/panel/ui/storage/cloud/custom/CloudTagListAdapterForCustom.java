/*
 * Shows a vertical list of detection-event tags, each with an icon, a description and a selectable
 * tag chip, and keeps each tag's selected state in a map keyed by the event bean. setBeans copies
 * the list and rebuilds the map from each bean's own selected flag. Binding reads the map to style
 * every row. A click hands the row's current state, the bean and the live map to the listener,
 * then redraws every row so that any change the listener made to the map shows at once.
 */
package com.calverex.smart.ipc.camera.panel.ui.storage.cloud.custom;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.panel.api.storage.bean.DetectEventBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CloudTagListAdapterForCustom extends RecyclerView.Adapter<CloudTagListAdapterForCustom.TagViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<DetectEventBean> beans = new ArrayList<>();
    /**
     * Per-bean selected state read by bindTagStyle; updateSelectionMap rebuilds it from the beans,
     * and getSelectionMap hands out this same instance, not a copy.
     */
    private HashMap<DetectEventBean, Boolean> selectionMap = new HashMap<>();
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        /**
         * isSelected is the tag chip's state before the click; the map is the adapter's own, so
         * changes made to it here appear after the rebind that follows.
         */
        void onItemClick(boolean isSelected, DetectEventBean bean, HashMap<DetectEventBean, Boolean> selectionMap);
    }

    class TagViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        SimpleDraweeView iconView;
        TextView descriptionView;
        TextView tagView;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.m1);
            iconView = itemView.findViewById(R.id.X0);
            descriptionView = itemView.findViewById(R.id.j3);
            tagView = itemView.findViewById(R.id.i3);
        }

        /**
         * Chooses the icon source and the chip background from the bean's code and its entry in
         * selectionMap.
         */
        private void bindTagStyle(DetectEventBean bean) {
            DetectEventBean item = bean;
            Boolean  isSelected = selectionMap.get(item);
            // The "all" tag uses a bundled icon with no icon background; every other tag loads its
            // icon from the bean's URL over a tag background drawable.
            if("all".equals(item.getCode())) {
                iconView.setImageResource(R.drawable.camera_aicloud_all_icon);
                tagView.setSelected(isSelected);
                iconView.setBackground(null);
            } else {
                iconView.setImageURI(item.getCodeIconUrl());
                iconView.setBackgroundResource(R.drawable.cam_aicloud_tag_icon_bg);
                tagView.setSelected(isSelected);
            }

            // Selected chips get the check background; unselected chips take whatever drawable the
            // current theme maps to attribute C.
            if (isSelected) {
                tagView.setBackgroundResource(R.drawable.camera_storage_ai_event_check);
            } else {
                int unselected = ThemeUtils.getTypedValueByAttribute(context, com.calverex.smart.ipc.camera.ui.R.attr.C).resourceId;
                tagView.setBackgroundResource(unselected);
            }

            // Tint the icon to match the current theme
            String colorStr = CameraUIThemeUtils.getCurrentThemeResId() == com.calverex.smart.ipc.camera.ui.R.style.k?"#000000":"#FFFFFF";
            // The tint is black when the current theme is style k and white under any other theme.
            iconView.setColorFilter(Color.parseColor(colorStr));
        }

        private void bindDescription(DetectEventBean bean) {
            DetectEventBean item = bean;
            descriptionView.setText(item.getCodeDesc());
        }

        public void bind(DetectEventBean bean) {
            bindTagStyle(bean);
            bindDescription(bean);
            final DetectEventBean item = bean;
            // The listener is set again on every bind, so a recycled row always reports the bean
            // it currently shows.
            itemView.setOnClickListener(
                    new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            // The chip's selected flag was set from selectionMap during binding,
                            // so it reflects the map's state for this bean.
                            boolean isSelected = tagView.isSelected();
                            itemClickListener.onItemClick(isSelected, item, selectionMap);
                            // Rebinding every row makes chips and backgrounds follow whatever the
                            // listener changed in the map.
                            CloudTagListAdapterForCustom.this.notifyDataSetChanged();
                        }
                    }
            );
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Returns the live map, so a caller that edits it changes what the next bind shows.
     */
    public HashMap<DetectEventBean, Boolean> getSelectionMap() {
        return selectionMap;
    }

    @Override
    @NonNull
    public CloudTagListAdapterForCustom.TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        return new CloudTagListAdapterForCustom.TagViewHolder(inflater.inflate(R.layout.r, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CloudTagListAdapterForCustom.TagViewHolder holder, int position) {
        DetectEventBean bean = beans.get(position);
        // Rows form one rounded block: a single row is fully rounded; otherwise the first row gets
        // the top shape, the last gets the bottom shape and the rest the center shape, e.g. three
        // rows give top, center, bottom.
        if(beans.size()==1) {
            holder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.camera_storage_ai_event_item_selector_round));
        } else {
            if(position==0) {
                holder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.camera_storage_ai_event_item_selector_top));
            } else if(position==beans.size()-1) {
                holder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.camera_storage_ai_event_item_selector_bottom));
            } else {
                holder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.camera_storage_ai_event_item_selector_center));
            }
        }

        holder.bind(bean);
    }

    /**
     * Throws away any selection changes made since the beans were set and restores each bean's own
     * isSelected value.
     */
    public void updateSelectionMap() {
        selectionMap.clear();
        for (DetectEventBean bean: beans) {
            selectionMap.put(bean, bean.isSelected());
        }
        this.notifyDataSetChanged();
    }

    /**
     * A null list keeps the current beans and map and only refreshes the rows.
     */
    public void setBeans(List<DetectEventBean> list) {
        if(list!=null) {
            beans.clear();
            beans.addAll(list);
            updateSelectionMap();
        }
        this.notifyDataSetChanged();
    }

    public CloudTagListAdapterForCustom(Context context,
        OnItemClickListener itemClickListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.itemClickListener = itemClickListener;
    }
}
