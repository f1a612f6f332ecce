/*
 * Shows collection points as centred white text cells, one per point, each labelled with the
 * point's name. A tap on a cell hands that point to the single listener. The adapter keeps the
 * caller's list rather than a copy, so it shows whatever that list holds at the time of binding.
 */
package com.calverex.smart.camera.blackpanel.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean;

import java.util.List;

/** The collection tab's grid: one cell a point, with its name; a tap turns the camera to it. */
public class CameraCloudPlatformPointAdapter extends RecyclerView.Adapter<CameraCloudPlatformPointAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(CollectionPointBean bean);
    }

    private final Context context;
    private final List<CollectionPointBean> points;
    private OnItemClickListener listener;

    public CameraCloudPlatformPointAdapter(Context context, List<CollectionPointBean> points) {
        this.context = context;
        this.points = points;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setPadding(8, 24, 8, 24);
        text.setTextColor(0xFFFFFFFF);
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CollectionPointBean bean = points.get(position);
        ((TextView) holder.itemView).setText(bean.getName());
        // The handler captures the bean bound at this position. Because the holder is reused, each
        // bind replaces the click handler, so a tap always reports the point currently shown.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return points.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView itemView) {
            super(itemView);
        }
    }
}
