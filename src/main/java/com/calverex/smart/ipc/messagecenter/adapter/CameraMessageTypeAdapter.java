/*
 * Binds each entry of the caller's list, held by reference, to one text row whose selected state
 * follows the entry's own flag. A tap only reports the row's position; choosing a kind and
 * refreshing the rows are left to the listener.
 */
package com.calverex.smart.ipc.messagecenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.smarthome.R;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;

import java.util.List;

/** The message centre's kinds of messages, one row each, the chosen one marked. */
public class CameraMessageTypeAdapter extends RecyclerView.Adapter<CameraMessageTypeAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<CameraMessageClassifyBean> list;
    private OnItemClickListener listener;

    public CameraMessageTypeAdapter(Context context, List<CameraMessageClassifyBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.camera_message_type_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CameraMessageClassifyBean bean = list.get(position);
        // A null entry still takes a row, shown blank and unmarked.
        holder.name.setText(bean == null ? "" : bean.getDescribe());
        holder.name.setSelected(bean != null && bean.isSelected());
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the row is tapped, not when it was bound, so it follows
            // moves; a row already removed gives RecyclerView.NO_POSITION (-1).
            if (listener != null) listener.onItemClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.camera_mc_type_name);
        }
    }
}
