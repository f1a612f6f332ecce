package com.calverex.smart.ipc.presetpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.smarthome.R;

import java.util.ArrayList;
import java.util.List;

/** The preset points' names, one row each; a tapped row tells its name and position. */
public class CameraPresetPointAdapter extends RecyclerView.Adapter<CameraPresetPointAdapter.PointHolder> {
    private final Context context;
    private final List<String> points = new ArrayList<>();
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(String name, int position);
    }

    public CameraPresetPointAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void updateData(List<String> data) {
        points.clear();
        if (data != null) {
            points.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PointHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PointHolder(LayoutInflater.from(context).inflate(R.layout.camera_preset_point_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PointHolder holder, int position) {
        String name = points.get(position);
        holder.name.setText(name);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(name, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return points.size();
    }

    static class PointHolder extends RecyclerView.ViewHolder {
        final TextView name;

        PointHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.camera_preset_point_name);
        }
    }
}
