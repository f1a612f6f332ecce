/*
 * Adapter for a list of AI detection event tags, each row showing an icon, a description and a
 * check mark. While binding, selection is read not from the beans but from selectedMap, a snapshot
 * rebuilt from each bean's isSelected() whenever the list is set or updateSelectedMap is called. A
 * row click hands its prior check state, the bean and the live map to the OnItemClickListener and
 * then redraws every row, so whatever the listener writes into the map shows up on the redraw.
 */
package com.calverex.smart.ipc.camera.panel.ui.storage.cloud.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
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
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectEventBean;
import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.ipc.camera.panel.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CloudAITagListAdapter extends RecyclerView.Adapter<CloudAITagListAdapter.CloudAITagViewHolder> {

    private List<AIDetectEventBean> tagList = new ArrayList<>();

    /**
     * Keyed by the bean objects themselves, so lookups rely on AIDetectEventBean's equals and
     * hashCode; getSelectedMap returns this live map, not a copy.
     */
    private HashMap<AIDetectEventBean, Boolean> selectedMap = new HashMap<>();

    private Context context;

    private LayoutInflater inflater;

    private OnItemClickListener itemClickListener;

    public CloudAITagListAdapter(Context context, OnItemClickListener itemClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return tagList.size();
    }

    public HashMap<AIDetectEventBean, Boolean> getSelectedMap() {
        return selectedMap;
    }

    @Override
    public void onBindViewHolder(@NonNull CloudAITagListAdapter.CloudAITagViewHolder holder, int position) {
        AIDetectEventBean aiDetectEventBean = tagList.get(position);
        // Picks the row background from its position so the list reads as one grouped block: with
        // three tags, rows 0, 1 and 2 get top, center and bottom; with two, top and bottom; a
        // single tag gets the fully rounded one.
        if (tagList.size() == 1) {
            //只有一个标签,背景全是圆角
            holder.itemLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.camera_storage_ai_event_item_selector_round));
        } else {
            if (position == 0) {
                //第一个标签
                holder.itemLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.camera_storage_ai_event_item_selector_top));
            } else if (position == tagList.size() - 1) {
                holder.itemLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.camera_storage_ai_event_item_selector_bottom));
            } else {
                holder.itemLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.camera_storage_ai_event_item_selector_center));
            }
        }
        holder.bind(aiDetectEventBean);
    }

    @NonNull
    @Override
    public CloudAITagListAdapter.CloudAITagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.r, parent, false);
        return new CloudAITagViewHolder(itemView);
    }

    public void updateSelectedMap() {
        // Rebuilding from the beans discards any map entries the listener changed but did not
        // write back to the beans.
        selectedMap.clear();
        for (AIDetectEventBean aiDetectEventBean : tagList) {
            selectedMap.put(aiDetectEventBean, aiDetectEventBean.isSelected());
        }
        notifyDataSetChanged();
    }

    public void setTagList(List<AIDetectEventBean> data) {
        // A null list keeps the current tags and only refreshes the rows.
        if (data != null) {
            tagList.clear();
            tagList.addAll(data);
            updateSelectedMap();
        }
        notifyDataSetChanged();
    }

    class CloudAITagViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;
        TextView checkView;
        SimpleDraweeView tagIcon;
        TextView descText;

        public CloudAITagViewHolder(@NonNull View itemView) {
            super(itemView);

            itemLayout = itemView.findViewById(R.id.m1);
            tagIcon = itemView.findViewById(R.id.X0);
            descText = itemView.findViewById(R.id.j3);
            checkView = itemView.findViewById(R.id.i3);
        }

        /**
         * 图标和标签的配色
         *
         * @param aiDetectEventBean
         */

        private void bindState(AIDetectEventBean aiDetectEventBean) {
            Boolean select = selectedMap.get(aiDetectEventBean);
            // The "all" tag uses a bundled drawable with no icon background; every other tag loads
            // its icon from the bean's URI over the tag background.
            if ("all".equals(aiDetectEventBean.getAiCode())) {
                tagIcon.setImageResource(R.drawable.camera_aicloud_all_icon);
                checkView.setSelected(select);
                tagIcon.setBackground(null);
            } else {
                tagIcon.setImageURI(aiDetectEventBean.getAiCodeIcon());
                tagIcon.setBackgroundResource(R.drawable.cam_aicloud_tag_icon_bg);

                checkView.setSelected(select);
            }

            // Unboxes the map value, so each bound bean needs an entry in selectedMap; the checked
            // state uses a fixed drawable while the unchecked one comes from the theme attribute.
            if (select) {
                checkView.setBackgroundResource(R.drawable.camera_storage_ai_event_check);
            } else {
                TypedValue uncheckedTypedValue =
                        ThemeUtils.getTypedValueByAttribute(context, com.calverex.smart.ipc.camera.ui.R.attr.C);
                checkView.setBackgroundResource(uncheckedTypedValue.resourceId);
            }

            // The icon is tinted white by default and black when the current theme is com.calverex.smart.ipc.camera.ui.R.style.k.
            String colorString = "#FFFFFF";
            if (CameraUIThemeUtils.getCurrentThemeResId() == com.calverex.smart.ipc.camera.ui.R.style.k) {
                colorString = "#000000";
            }
            tagIcon.setColorFilter(Color.parseColor(colorString));
        }

        private void bindDesc(AIDetectEventBean aiDetectEventBean) {
            descText.setText(aiDetectEventBean.getAiCodeDesc());
        }

        public void bind(AIDetectEventBean aiDetectEventBean) {
            bindState(aiDetectEventBean);
            bindDesc(aiDetectEventBean);

            // The listener is set again on every bind because holders are recycled and the click
            // must refer to the bean now shown in this row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state passed on is the one before the click; the adapter does not toggle
                    // it itself and leaves updating the map to the listener.
                    boolean isSelected = checkView.isSelected();
                    // itemClickListener comes from the constructor and must not be null.
                    itemClickListener.onTagClick(isSelected, aiDetectEventBean, selectedMap);
                    notifyDataSetChanged();
                }
            });
        }
    }

    public interface OnItemClickListener {
        /**
         * 标签点击
         *
         * @param select
         * @param clickItem
         * @param selectedMap
         */
        void onTagClick(boolean select, AIDetectEventBean clickItem, HashMap<AIDetectEventBean, Boolean> selectedMap);
    }
}
