/*
 * Lists device beans as rows with an icon and a name, and reports a tapped row's bean to the
 * listener given at construction. setDevices replaces the adapter's own copy of the list. Binding
 * reads that copy by position and loads the bean's icon URL into a DecryptImageView. getDevice
 * gives bounds-checked access to callers that only have a position.
 */
package com.calverex.smart.ipc.panelmore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.drawee.view.DecryptImageView;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class SwipeIpcGatewayAdapter extends RecyclerView.Adapter<SwipeIpcGatewayAdapter.GatewayViewHolder> {

    /**
     * Owned by the adapter. The caller's list is copied in, not kept.
     */
    private final ArrayList<DeviceBean> devices = new ArrayList<>();

    private final LayoutInflater inflater;
    private final OnItemClickListener listener;

    public SwipeIpcGatewayAdapter(Context context, OnItemClickListener listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() { return devices.size(); }

    /**
     * Returns null rather than throwing for an out-of-range position.
     */
    public DeviceBean getDevice(int position) {
        if (position >= 0 && position < devices.size()) {
            return devices.get(position);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull GatewayViewHolder holder, int position) {
        final DeviceBean device = devices.get(position);
        // A null entry is skipped, leaving the holder's views and click listener as they were.
        if (device == null) {
            return;
        }
        final String iconUrl = device.iconUrl;
        holder.iconView.setImageURI(iconUrl);
        holder.nameView.setText(device.getName());
        // The anonymous listener captures this device, so a tap reports the bean bound at that
        // moment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(device);
                }
            }
        });
    }

    @NonNull
    @Override
    public GatewayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attach set to false keeps the root's XML layout params and
        // leaves adding the view to RecyclerView.
        return new GatewayViewHolder(inflater.inflate(R.layout.u0, parent, false));
    }

    public void setDevices(List<DeviceBean> list) {
        // Sends no change notification, so rows already on screen keep their old binding until the
        // adapter is notified.
        devices.clear();
        devices.addAll(list);
    }

    static class GatewayViewHolder extends RecyclerView.ViewHolder {

        private final DecryptImageView iconView;
        private final TextView nameView;
        public GatewayViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = (DecryptImageView) itemView.findViewById(R.id.S4);
            nameView = (TextView) itemView.findViewById(R.id.tb);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(DeviceBean bean);
    }
}
