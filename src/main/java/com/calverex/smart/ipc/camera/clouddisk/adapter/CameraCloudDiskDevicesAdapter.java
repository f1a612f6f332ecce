/*
 * Shows cloud-disk devices as RecyclerView rows, each with a name and an on/off switch. updateData
 * replaces the adapter's own list and redraws every row. Each bind sets the switch to the stored
 * state and then attaches a listener that passes user toggles, with the row's bean, to the outer
 * OnCheckedChangeListener set through setOnCheckedChangeListener.
 */
package com.calverex.smart.ipc.camera.clouddisk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.ipc.camera.clouddisk.bean.DiskSubIdPropertyBean;
import com.calverex.smart.uispecs.component.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class CameraCloudDiskDevicesAdapter extends
    RecyclerView.Adapter<CameraCloudDiskDevicesAdapter.DeviceViewHolder> {

    private OnCheckedChangeListener checkedChangeListener;
    private LayoutInflater inflater;

    /**
     * Owned by the adapter; updateData copies entries into it instead of keeping the caller's
     * list.
     */
    private List<DiskSubIdPropertyBean> devices = new ArrayList<>();

    public CameraCloudDiskDevicesAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void updateData(List<DiskSubIdPropertyBean> list) {
        devices.clear();
        devices.addAll(list);
        // Redraws all rows, because the whole list was replaced.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return devices != null ? devices.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull CameraCloudDiskDevicesAdapter.DeviceViewHolder holder, int position) {
        holder.bind(devices.get(position));
    }

    @NonNull
    @Override
    public CameraCloudDiskDevicesAdapter.DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DeviceViewHolder viewHolder = new DeviceViewHolder(inflater.inflate(com.calverex.smart.ipc.camera.ui.R.layout.camera_item_cloud_disk_device, parent,
            false));
        return viewHolder;
    }

    /**
     * The bind listeners read this field only when the switch is toggled, so setting it after rows
     * are bound still takes effect.
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    class DeviceViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private SwitchButton switchButton;

        public DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(com.calverex.smart.ipc.camera.ui.R.id.tv_device_name);
            switchButton = (SwitchButton) itemView.findViewById(com.calverex.smart.ipc.camera.ui.R.id.switch_device_status);
        }

        public void bind(final DiskSubIdPropertyBean bean) {
            nameView.setText(bean.getNodeName());
            // The state is set without firing events before the new listener is attached.
            // Otherwise a recycled holder could report a change for the bean it showed before.
            switchButton.setCheckedImmediatelyNoEvent(bean.isOpenStatus());
            // A new listener is attached on every bind so that it captures the current bean. A
            // recycled holder therefore reports the row it now shows.
            switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (checkedChangeListener != null) {
                        checkedChangeListener.onCheckedChanged(isChecked, bean);
                    }
                }
            });
        }
    }

    public interface OnCheckedChangeListener {

        void onCheckedChanged(boolean isChecked, DiskSubIdPropertyBean bean);
    }
}
