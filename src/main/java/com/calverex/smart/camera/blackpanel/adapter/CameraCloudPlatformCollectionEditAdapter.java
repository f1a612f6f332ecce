/*
 * Lists collection points as rows built in code: a name that fills the free width, followed by a
 * rename label and a delete label. Each label reports its taps to a single listener. The adapter
 * keeps the caller's list itself rather than a copy, so the rows, their count and their order
 * follow whatever that list holds at the time of binding.
 */
package com.calverex.smart.camera.blackpanel.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean;
import com.example.smarthome.R;

import java.util.List;

/** The collection point edit list: a point's name with its rename and delete actions. */
public class CameraCloudPlatformCollectionEditAdapter extends RecyclerView.Adapter<CameraCloudPlatformCollectionEditAdapter.Holder> {
    /**
     * Rename taps report the point and its current adapter position, while delete taps report only
     * the point.
     */
    public interface OnItemClickListener {
        void deleteClick(CollectionPointBean bean);

        void editClick(CollectionPointBean bean, int position);
    }

    private final Context context;
    private final List<CollectionPointBean> points;
    private OnItemClickListener listener;

    public CameraCloudPlatformCollectionEditAdapter(Context context, List<CollectionPointBean> points) {
        this.context = context;
        this.points = points;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(24, 16, 24, 16);
        TextView name = new TextView(context);
        // A width of 0 with weight 1 lets the name take all the space that the two action labels
        // leave.
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView edit = new TextView(context);
        edit.setText(R.string.camera_bp_point_rename);
        edit.setPadding(16, 0, 16, 0);
        row.addView(edit);
        TextView delete = new TextView(context);
        delete.setText(R.string.camera_bp_point_delete);
        row.addView(delete);
        // The holder keeps references to the three text views, so binding sets text and click
        // handlers without looking up any views.
        return new Holder(row, name, edit, delete);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CollectionPointBean bean = points.get(position);
        holder.name.setText(bean.getName());
        holder.edit.setOnClickListener(v -> {
            // The position is read when the tap happens, not when the row was bound. It is -1 if
            // the row has since been removed.
            if (listener != null) {
                listener.editClick(bean, holder.getAdapterPosition());
            }
        });
        holder.delete.setOnClickListener(v -> {
            // Only the bean is passed, so the receiver has to find the point by the object itself,
            // not by its index.
            if (listener != null) {
                listener.deleteClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return points.size();
    }

    /**
     * The row itself stays as itemView, and the three child views are kept as final fields for
     * reuse each time the row is bound.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView edit;
        final TextView delete;

        Holder(LinearLayout itemView, TextView name, TextView edit, TextView delete) {
            super(itemView);
            this.name = name;
            this.edit = edit;
            this.delete = delete;
        }
    }
}
