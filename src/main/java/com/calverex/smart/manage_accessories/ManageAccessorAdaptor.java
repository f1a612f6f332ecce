/*
 * RecyclerView adapter that shows accessories as rows with an icon, a name, a key label and a
 * delete button. updateData replaces the backing list and redraws every row. Each bind looks up
 * the linked device in the home SDK's data cache to fill in the icon and name. A delete tap is
 * only reported to the listener by position; the adapter never removes items itself.
 */
package com.calverex.smart.manage_accessories;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.device.accessories.bean.AccessoryBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class ManageAccessorAdaptor extends RecyclerView.Adapter<ManageAccessorAdaptor.ViewHolder2> {
    private final Context context;
    /**
     * The adapter owns this list. updateData copies elements into it, so the caller's list is
     * never held.
     */
    protected List<AccessoryBean> accessories = new ArrayList<>();
    private OnItemDeleteClickListener deleteListener;

    public ManageAccessorAdaptor(Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    public ManageAccessorAdaptor.ViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated with a null parent, so layout params from the item XML's root are
        // not resolved against the RecyclerView.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.accessoryItem, (ViewGroup) null);
        return new ManageAccessorAdaptor.ViewHolder2(itemView);
    }

    @Override
    public int getItemCount() {
        return this.accessories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ManageAccessorAdaptor.ViewHolder2 holder, int position) {
        String key = accessories.get(position).getKey();
        String devId = accessories.get(position).getDevId();
        // Items with a null or empty key bind nothing, so the recycled holder keeps whatever it
        // showed last.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        // With a devId, the key is shown after a localized prefix. Without one, the icon and name
        // are cleared and the key is shown as, e.g., "mac: A1" for key "A1".
        if (devId != null) {
            final DeviceBean deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
            // If the device is not in the cache, the icon and name keep their recycled values.
            if (deviceBean != null) {
                holder.iconView.setImageURI(deviceBean.iconUrl);
                holder.nameText.setText(deviceBean.name);
            }
            String idPrefix = context.getResources().getString(R.string.accessoryIdPrefix);
            holder.keyText.setText(String.format("%s%s", idPrefix, key));
        } else {
            holder.iconView.setImageURI((String) null);
            holder.nameText.setText("");
            holder.keyText.setText(String.format("mac: %s", key));
        }
        // The position is read at click time, so it stays current after items move. A listener set
        // after binding only takes effect on later binds.
        if (deleteListener != null) {
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }
    }

    public interface OnItemDeleteClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder2 extends RecyclerView.ViewHolder {
        TextView keyText;
        TextView deleteButton;
        SimpleDraweeView iconView;
        TextView nameText;

        ViewHolder2(View itemView) {
            super(itemView);
            keyText = itemView.findViewById(R.id.accessoryKey);
            deleteButton = itemView.findViewById(R.id.deleteButton);
            iconView = itemView.findViewById(R.id.deviceIcon);
            nameText = itemView.findViewById(R.id.deviceName);
        }
    }

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener listener) {
        this.deleteListener = listener;
    }

    public void updateData(List<AccessoryBean> list) {
        this.accessories.clear();
        this.accessories.addAll(list);
        this.notifyDataSetChanged();
    }
}
