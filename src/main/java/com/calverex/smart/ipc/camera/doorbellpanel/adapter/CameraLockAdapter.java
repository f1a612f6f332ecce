/*
 * Shows a list of lock entries in a RecyclerView, one row each with the entry's name and a lock or
 * unlock icon. The caller passes the list and a click callback to the constructor. Each bound row
 * reports its position back through that callback, and the view holder reads the entry for a
 * position straight from the shared list.
 */
package com.calverex.smart.ipc.camera.doorbellpanel.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.ipc.panel.api.doorbell.bean.CameraLockBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CameraLockAdapter extends RecyclerView.Adapter<CameraLockAdapter.CameraLockViewHolder> {
    /**
     * Called without a null check on every row click, so the constructor must receive a non-null
     * listener.
     */
    private OnItemClick itemClickListener;

    public interface OnItemClick {
        void onItemClick(int pos);
    }

    /**
     * name || status
     */
    private List<CameraLockBean> lockBeans;
    /**
     * Keeps the given list itself rather than a copy, and the list must not be null because
     * getItemCount calls size on it.
     */
    public CameraLockAdapter(List<CameraLockBean> data, OnItemClick listener){
        lockBeans  = data;
        itemClickListener = listener;
    }
    @Override
    public int getItemCount() {
        return lockBeans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull CameraLockViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.bind(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this row was bound, not a position looked up
                // at click time.
                itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public CameraLockViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(com.calverex.smart.ipc.camera.ui.R.layout.g2,parent,false);
        return new CameraLockViewHolder(view);
    }

    class CameraLockViewHolder extends RecyclerView.ViewHolder{
        private final ImageView lockIcon;
        private final TextView nameView;
        public CameraLockViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            lockIcon = itemView.findViewById(com.calverex.smart.ipc.camera.ui.R.id.I0);
            nameView = itemView.findViewById(com.calverex.smart.ipc.camera.ui.R.id.J0);
        }

        public void bind(int pos){
            CameraLockBean lockBean = lockBeans.get(pos);
            nameView.setText(lockBean.getName());
            // An unlocked entry gets the camera_unlock background and any other entry gets
            // camera_lock.
            lockIcon.setBackgroundResource(lockBean.isUnLock() ? com.calverex.smart.ipc.camera.ui.R.drawable.camera_unlock : com.calverex.smart.ipc.camera.ui.R.drawable.camera_lock);
        }
    }
}
