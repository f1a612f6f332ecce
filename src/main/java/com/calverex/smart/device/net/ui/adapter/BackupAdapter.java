/*
 * Lists backup networks as single-line SSID rows and reports the tapped row's bean through
 * OnClickItemListener. setWifiList copies the given entries into the adapter's own list and
 * redraws every row. Later changes to the caller's list therefore do not show until the list is
 * passed in again.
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

public class BackupAdapter extends RecyclerView.Adapter<BackupAdapter.ViewHolder2> {

    /**
     * Never null; setWifiList clears it and refills it.
     */
    private List<BackupWifiBean> wifiList = new ArrayList<>();

    private OnClickItemListener onClickItemListener;

    public interface OnClickItemListener {
        /**
         * @param wifiBean 被点击的 wifi 数据
         */
        void onItemClick(BackupWifiBean wifiBean);
    }

    public void setWifiList(List<BackupWifiBean> wifiBeans) {
        wifiList.clear();
        // A null argument leaves the list empty, so no rows are shown.
        if (wifiBeans != null) {
            wifiList.addAll(wifiBeans);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return wifiList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder2 holder, int position) {
        BackupWifiBean backupWifiBean = wifiList.get(position);
        holder.ssidText.setText(backupWifiBean.ssid);
        // The listener is read at click time, so setting it after binding still works. Each bind
        // captures its own bean, so a recycled row reports the entry it was bound to last.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onItemClick(backupWifiBean);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.h, parent, false));
    }

    public static class ViewHolder2 extends RecyclerView.ViewHolder {
        public TextView ssidText;
        public View rootView;

        public ViewHolder2(@NonNull View rootView) {
            super(rootView);
            ssidText = rootView.findViewById(R.id.z);
            this.rootView = rootView;
        }
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.onClickItemListener = listener;
    }
}
