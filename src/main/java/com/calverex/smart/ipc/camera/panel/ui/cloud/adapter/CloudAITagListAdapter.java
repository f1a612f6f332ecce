/*
 * Shows AI detection event tags as selectable chips in a RecyclerView. A tag whose AI code is
 * "all" gets its own background, a fixed icon with no icon background, and blue tints. Other tags
 * load their icon from a URI and turn green when selected. Icon and text colours also depend on
 * whether the current theme is R.style.j. Every click goes straight to the listener, selected or
 * not. This adapter changes no selection itself, so the caller must update the beans, and a redraw
 * needs setTags or another notify.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectEventBean;
import com.calverex.smart.ipc.camera.panel.ui.R;

import java.util.ArrayList;
import java.util.List;

public class CloudAITagListAdapter extends RecyclerView.Adapter<CloudAITagListAdapter.TagViewHolder> {
    private List<AIDetectEventBean> tags = new ArrayList<>();

    private LayoutInflater inflater;

    private OnItemClickListener itemClickListener;

    public CloudAITagListAdapter(Context context, OnItemClickListener clickListener) {
        inflater = LayoutInflater.from(context);
        itemClickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
        holder.bind(tags.get(position));
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagViewHolder(inflater.inflate(R.layout.m, parent, false));
    }

    public void setTags(List<AIDetectEventBean> list) {
        // A null list keeps the current tags but still triggers a full refresh.
        if (list != null) {
            tags.clear();
            tags.addAll(list);
        }
        notifyDataSetChanged();
    }

    class TagViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView iconView;
        TextView descText;
        LinearLayout itemLayout;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.X0);
            descText = itemView.findViewById(R.id.j3);
            itemLayout = itemView.findViewById(R.id.m1);
        }

        private void applyIconStyle(AIDetectEventBean detectEventBean) {
            // The base tint is black, or white under theme R.style.j. A selected tag overrides it
            // with blue for "all" or green otherwise.
            String color = "#000000";

            if (CameraUIThemeUtils.getCurrentThemeResId() == com.calverex.smart.ipc.camera.ui.R.style.j) {
                color = "#FFFFFF";
            }

            if ("all".equals(detectEventBean.getAiCode())) {
                iconView.setImageResource(R.drawable.camera_aicloud_all_icon);
                if (detectEventBean.isSelected()) {
                    color = "#168DE4";
                }
                // Clears any background a recycled row may keep from a non-"all" tag.
                iconView.setBackground(null);
            } else {
                iconView.setImageURI(detectEventBean.getAiCodeIcon());
                if (detectEventBean.isSelected()) {
                    color = "#0BBF33";
                }
                iconView.setBackgroundResource(R.drawable.cam_aicloud_tag_icon_bg);
                iconView.setSelected(detectEventBean.isSelected());
            }

            // The tint covers both the fixed drawable and the loaded image.
            iconView.setColorFilter(Color.parseColor(color));
        }

        private void applyTextStyle(AIDetectEventBean detectEventBean) {
            descText.setText(detectEventBean.getAiCodeDesc());

            // Selected "all" tags keep this blue in both themes. Other selected tags get green:
            // #0BBF33 under R.style.j and #11C539 otherwise. Unselected tags get white under
            // R.style.j and black otherwise.
            String color = "#168DE4";

            if (CameraUIThemeUtils.getCurrentThemeResId() == com.calverex.smart.ipc.camera.ui.R.style.j) {
                if (detectEventBean.isSelected()) {
                    if (!"all".equals(detectEventBean.getAiCode())) {
                        color = "#0BBF33";
                    }
                } else {
                    color = "#FFFFFF";
                }
            } else {
                if (detectEventBean.isSelected()) {
                    if (!"all".equals(detectEventBean.getAiCode())) {
                        color = "#11C539";
                    }
                } else {
                    color = "#000000";
                }
            }
            descText.setTextColor(Color.parseColor(color));
        }

        public void bind(AIDetectEventBean detectEventBean) {

            // Background and selected state are set on every bind, since rows are recycled between
            // "all" and other tags.
            itemLayout.setBackgroundResource("all".equals(detectEventBean.getAiCode()) ? R.drawable.cam_aicloud_tag_bg_blue : R.drawable.cam_aicloud_tag_bg);
            itemLayout.setSelected(detectEventBean.isSelected());

            applyIconStyle(detectEventBean);
            applyTextStyle(detectEventBean);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwarded for every tag, whatever its selected state.
                    itemClickListener.onItemClick(detectEventBean);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(AIDetectEventBean eventBean);
    }
}
