/*
 * Lists door locks in a RecyclerView, showing each with a device icon and a display name and
 * reporting taps to an optional OnItemClickListener. The adapter owns its list, which starts empty
 * and is refilled only through replaceLocks. While binding, the icon URL comes from the device
 * record that the SDK's home data holds for the lock's id, not from the lock bean itself.
 */
package com.calverex.smart.ipc.camera.doorbellpanel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.camera.panelimpl.doorbell.bean.DoorLockBean;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class DoorbellRemoteUnlockBindAdapter extends RecyclerView.Adapter<DoorbellRemoteUnlockBindAdapter.UnlockBindViewHolder> {
    /**
     * Owned by the adapter; replaceLocks copies entries into it rather than keeping the caller's
     * list.
     */
    private List<DoorLockBean> lockBeans;
    private Context context;
    private OnItemClickListener itemClickListener;

    public DoorbellRemoteUnlockBindAdapter(Context context){
        this.context = context;
        lockBeans = new ArrayList<>();
    }
    @Override
    public int getItemCount() {
        return lockBeans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DoorbellRemoteUnlockBindAdapter.UnlockBindViewHolder holder, int position) {
        DoorLockBean doorLockBean = lockBeans.get(position);
        holder.bind(doorLockBean);
    }

    @NonNull
    @Override
    public DoorbellRemoteUnlockBindAdapter.UnlockBindViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(com.calverex.smart.ipc.camera.ui.R.layout.p,parent,false);
        return new UnlockBindViewHolder(view);
    }

    class UnlockBindViewHolder extends RecyclerView.ViewHolder{
        private SimpleDraweeView iconView;
        private TextView nameView;

        public UnlockBindViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView  = itemView.findViewById(com.calverex.smart.ipc.camera.ui.R.id.h3);
            nameView = itemView.findViewById(com.calverex.smart.ipc.camera.ui.R.id.i3);
        }

        public void bind(DoorLockBean doorLockBean){
            // A null entry leaves the row's views as they were and sets no click handler.
            if(doorLockBean == null){
                return;
            }
            // Looks up the device record by the lock's id; the icon is set only when that record
            // exists and has a non-empty icon URL.
            DeviceBean deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(doorLockBean.getId());
            if(deviceBean != null && !TextUtils.isEmpty(deviceBean.getIconUrl())){
                iconView.setImageURI(deviceBean.getIconUrl());
            }
            // The custom name wins when it is non-empty, and a null or empty custom name falls
            // back to the plain name.
            nameView.setText((TextUtils.isEmpty(doorLockBean.getCustomName())) ? doorLockBean.getName() : doorLockBean.getCustomName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener field is read at click time, so a listener set after binding
                    // still receives taps.
                    if (DoorbellRemoteUnlockBindAdapter.this.itemClickListener != null){
                        itemClickListener.onItemClick(doorLockBean);
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }


    public void replaceLocks(List<DoorLockBean> beans){
       // Clearing first means a null argument leaves the adapter with no rows. No change
       // notification is raised here, so rows update only when they are next rebound.
       lockBeans.clear();
       if(beans != null){
           lockBeans.addAll(beans);
       }
    }

    public interface OnItemClickListener{
        void onItemClick(DoorLockBean doorLockBean);
    }
}
