/*
 * Each row shows a device name and a check box whose state comes from selectedIds. That set is the
 * caller's own, held by reference, so every tap changes the caller's choice directly. bind is
 * static and gets the set as an argument, so it can draw and wire any row inflated from this
 * layout.
 */
package com.calverex.smart.message.base.adapter.nodisturb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.sdk.bean.message.NodisturbDevicesBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** The devices a do-not-disturb period can cover, each with a check; a tap adds or drops it. */
public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.DeviceHolder> {

    private final Context context;
    private final List<NodisturbDevicesBean.DeviceBean> devices = new ArrayList<>();
    /**
     * The caller's set, held as given: taps add and remove ids in it.
     */
    private final Set<String> selectedIds;

    public DeviceListAdapter(Context context, List<NodisturbDevicesBean.DeviceBean> devices, Set<String> selectedIds) {
        this.context = context;
        this.selectedIds = selectedIds;
        // A null list gives an empty adapter, as in setData.
        setData(devices);
    }

    public void setData(List<NodisturbDevicesBean.DeviceBean> list) {
        devices.clear();
        if (list != null) {
            devices.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @NonNull
    @Override
    public DeviceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new DeviceHolder(LayoutInflater.from(context)
                .inflate(com.example.smarthome.R.layout.message_dnd_device_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceHolder holder, int position) {
        bind(holder.itemView, devices.get(position), selectedIds);
    }

    /** Shows a device with its check; a tap on the row toggles it in the chosen set. */
    public static void bind(View row, NodisturbDevicesBean.DeviceBean device, Set<String> selectedIds) {
        TextView name = row.findViewById(com.example.smarthome.R.id.message_dnd_device_name);
        CheckBox check = row.findViewById(com.example.smarthome.R.id.message_dnd_device_check);
        name.setText(device.getName());
        // Set on every bind, because a recycled row still shows the check from its previous
        // device.
        check.setChecked(selectedIds.contains(device.getDevId()));
        row.setOnClickListener(v -> {
            // remove returns false when the id was absent, so one call decides. If "a" is in the
            // set, a tap removes it; tapping again adds it back.
            if (!selectedIds.remove(device.getDevId())) {
                selectedIds.add(device.getDevId());
            }
            // The box is re-read from the set rather than flipped, so it always matches the set.
            check.setChecked(selectedIds.contains(device.getDevId()));
        });
    }

    static class DeviceHolder extends RecyclerView.ViewHolder {
        DeviceHolder(View itemView) {
            super(itemView);
        }
    }
}
