/*
 * Shows one list: the current network first (when known), then the backup networks, then a final
 * add row. currentWifi is held both in its field and as element 0 of wifiList, and setCurrentWifi
 * and setWifiList both keep that pairing. Because of it, onBindViewHolder can index wifiList
 * directly by adapter position. Positions reported for swipe deletes likewise count the current
 * network row.
 */
package com.calverex.smart.device.net.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.device.net.ui.R;
import com.calverex.smart.sdk.api.wifibackup.api.bean.BackupWifiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 备用网络的适配器
 */
public class StandbyNetAdapter extends RecyclerView.Adapter {

    /**
     * 当前连接的 wifi 的 view type
     */
    public static final int VIEW_TYPE_CURRENT_WIFI = 0;
    /**
     * 备用网络的 view type
     */
    public static final int VIEW_TYPE_BACKUP_WIFI = 1;
    /**
     * 添加网络的 view type
     */
    public static final int VIEW_TYPE_ADD = 2;

    /**
     * Element 0 is currentWifi whenever currentWifi is non-null.
     */
    private List<BackupWifiBean> wifiList = new ArrayList<>();

    private BackupWifiBean currentWifi;

    private onClickAddListener addListener;

    @Override
    public int getItemCount() {
        // One row more than the list, for the add entry; a list of 3 gives 4 rows.
        return wifiList != null ? wifiList.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (wifiList == null) {
            return VIEW_TYPE_ADD;
        }
        // With no entries the single row is the add row.
        if (wifiList.size() == 0) {
            return VIEW_TYPE_ADD;
        }
        // Position is compared with VIEW_TYPE_CURRENT_WIFI, whose value 0 is also the first
        // position. Row 0 is the current network only when currentWifi is set; otherwise it is a
        // backup row.
        if (position == VIEW_TYPE_CURRENT_WIFI && currentWifi != null) {
            return VIEW_TYPE_CURRENT_WIFI;
        }
        // Example: a current network plus two backups makes the list size 3. Positions 0 is
        // current, 1 and 2 are backups, and 3 is the add row.
        if (position < wifiList.size()) {
            return VIEW_TYPE_BACKUP_WIFI;
        }
        return VIEW_TYPE_ADD;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_CURRENT_WIFI:
                // Row 0 holds currentWifi, so the position indexes wifiList directly; the status
                // text is shown only on this row.
                String ssid = wifiList.get(position).ssid;
                WifiViewHolder holder1 = (WifiViewHolder) holder;
                holder1.ssidText.setText(ssid);
                holder1.statusText.setVisibility(View.VISIBLE);
                break;
            case VIEW_TYPE_BACKUP_WIFI:
                String s = wifiList.get(position).ssid;
                WifiViewHolder holder2 = (WifiViewHolder) holder;
                holder2.ssidText.setText(s);
                holder2.statusText.setVisibility(View.GONE);
                break;
            case VIEW_TYPE_ADD:
                AddViewHolder addViewHolder = (AddViewHolder) holder;
                // The listener is read when the row is tapped, so it may be set after binding.
                addViewHolder.titleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (addListener != null) {
                            addListener.onAddClick();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_CURRENT_WIFI:
            case VIEW_TYPE_BACKUP_WIFI:
                return new WifiViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.j, parent, false));
            case VIEW_TYPE_ADD:
                return new AddViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.i, parent, false));
            default:
                break;
        }
        return null;
    }

    /**
     * Replaces the entry at the front of the list held, so only the latest current network is listed.
     */
    public void setCurrentWifi(BackupWifiBean currentWifi) {
        // The old current network is removed only if it is still the same object at the front.
        // Passing null removes the old one without adding a new one.
        if (this.currentWifi != null && !wifiList.isEmpty() && wifiList.get(0) == this.currentWifi) {
            wifiList.remove(0);
        }
        this.currentWifi = currentWifi;
        if (currentWifi != null) {
            wifiList.add(0, currentWifi);
        }
        notifyDataSetChanged();
    }

    public void setWifiList(List<BackupWifiBean> wifiBeans) {
        wifiList.clear();
        // The current network is put back first so the pairing with element 0 holds after a
        // rebuild.
        if (currentWifi != null) {
            wifiList.add(currentWifi);
        }
        if (wifiBeans != null) {
            wifiList.addAll(wifiBeans);
        }
        notifyDataSetChanged();
    }

    public static class WifiViewHolder extends RecyclerView.ViewHolder {
        public TextView ssidText;
        public TextView statusText;

        public WifiViewHolder(@NonNull View rootView) {
            super(rootView);
            ssidText = rootView.findViewById(R.id.H);
            statusText = rootView.findViewById(R.id.J);
        }
    }

    public static class AddViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;

        public AddViewHolder(@NonNull View rootView) {
            super(rootView);
            titleText = rootView.findViewById(R.id.v);
        }
    }

    public interface onClickAddListener {
        /**
         * 添加 wifi 的点击事件
         */
        void onAddClick();
    }

    public void setOnClickAddListener(onClickAddListener addListener) {
        this.addListener = addListener;
    }
}
