/*
 * Shows a list of time ranges as white text rows, each labelled with its start time as TimeUtils
 * formats it for this device, and passes taps on to one listener. updateData replaces the held
 * rows, and onBindViewHolder reads from them; each row is a single TextView built in code, with no
 * layout file.
 */
package com.calverex.smart.camera.blackpanel.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.TimeUtils;

/** The cloud storage tab's motion events of a day: one row each with its start time; a tap opens its recording. */
public class CameraCloudMotionAdapter extends RecyclerView.Adapter<CameraCloudMotionAdapter.Holder> {
    public interface OnItemClickListener {
        void onClick(TimeRangeBean bean, int position);
    }

    private final Context context;
    private final String devId;
    private final List<TimeRangeBean> items = new ArrayList<>();
    private OnItemClickListener listener;

    public CameraCloudMotionAdapter(Context context, String devId) {
        this.context = context;
        this.devId = devId;
    }

    public void setmOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The rows are cleared and refilled with the contents of the given list, so a null list leaves
     * the adapter with no rows.
     */
    public void updateData(String date, List<TimeRangeBean> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        text.setPadding(24, 12, 24, 12);
        text.setTextColor(0xFFFFFFFF);
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TimeRangeBean bean = items.get(position);
        ((TextView) holder.itemView).setText(TimeUtils.getOsdTime(bean.getStartTime() * 1000L, devId));
        holder.itemView.setOnClickListener(v -> {
            // The bean is the one captured at bind time, but the position is read at the moment of
            // the tap. It therefore follows any moves since binding, and it is
            // RecyclerView.NO_POSITION (-1) once the row has been removed.
            if (listener != null) {
                listener.onClick(bean, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView itemView) {
            super(itemView);
        }
    }
}
