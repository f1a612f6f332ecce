/*
 * Shows AI detection event beans in a RecyclerView, each row with an icon, a description and a
 * check mark when its config state is 1. A bean with an empty or null AI code shows a placeholder
 * instead of the content row. The enabled flag dims rows to 40% opacity and blocks clicks. Clicks
 * on enabled rows go to the listener given at construction.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectEventBean;
import com.calverex.smart.ipc.camera.panel.ui.R;

import java.util.ArrayList;
import java.util.List;

public class CloudAITagConfigListAdapter extends RecyclerView.Adapter<CloudAITagConfigListAdapter.ConfigViewHolder> {
    /**
     * The adapter's own copy of the data, replaced wholesale by setTags.
     */
    private List<AIDetectEventBean> tags = new ArrayList<>();

    private LayoutInflater inflater;

    private OnItemClickListener itemClickListener;

    private boolean enabled;

    public CloudAITagConfigListAdapter(Context context, OnItemClickListener clickListener) {
        inflater = LayoutInflater.from(context);
        itemClickListener = clickListener;
    }


    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ConfigViewHolder holder, int position) {
        holder.bind(tags.get(position));
    }

    @NonNull
    @Override
    public ConfigViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ConfigViewHolder(inflater.inflate(R.layout.k, parent, false));
    }

    public void setTags(List<AIDetectEventBean> list) {
        // A null list keeps the current rows, but the adapter still refreshes.
        if (list != null) {
            tags.clear();
            tags.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setItemsEnabled(boolean enabled) {
        // No refresh here. Opacity changes on the next bind, while click blocking applies at once
        // because onClick reads this field at tap time.
        this.enabled = enabled;
    }

    class ConfigViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView iconView;
        TextView descText;
        ImageView checkIcon;
        TextView placeholderText;
        RelativeLayout contentLayout;

        public ConfigViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.X0);
            descText = itemView.findViewById(R.id.j3);
            checkIcon = itemView.findViewById(R.id.r0);
            placeholderText = itemView.findViewById(R.id.M2);
            contentLayout = itemView.findViewById(R.id.O1);
        }

        public void bind(AIDetectEventBean bean) {


            // Enabled rows are fully opaque and disabled ones use 0.4. The placeholder text keeps
            // its opacity.
            float alpha = enabled ? 1.0f : 0.4f;

            descText.setAlpha(alpha);
            iconView.setAlpha(alpha);
            checkIcon.setAlpha(alpha);

            iconView.setImageURI(bean.getAiCodeIcon());
            descText.setText(bean.getAiCodeDesc());
            placeholderText.setVisibility(TextUtils.isEmpty(bean.getAiCode()) ? View.VISIBLE : View.GONE);
            contentLayout.setVisibility(TextUtils.isEmpty(bean.getAiCode()) ? View.GONE : View.VISIBLE);
            checkIcon.setVisibility(bean.getConfigState() == 1 ? View.VISIBLE : View.GONE);
            // A new listener on every bind captures this bean, so a recycled row reports its
            // current item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (enabled) {
                        itemClickListener.onItemClick(bean);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(AIDetectEventBean eventBean);
    }
}
