/*
 * Shows linked devices from a list of ids. At each bind, it looks up the device and its room in
 * DeviceCacheAccessor's services. The name falls back to the id, and the icon and room are cleared
 * when they are unknown. It keeps its own copy of the ids, so getDevId answers by adapter
 * position.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.businessinject.api.bean.SubSpaceBean;
import com.calverex.smart.control.R;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices linked to the main device: icon, name and room of each, by device id.
 */
public class DevLinkAdapter extends RecyclerView.Adapter<DevLinkAdapter.Holder> {
    private final Context context;
    private final List<String> devIds = new ArrayList<>();

    public DevLinkAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> list) {
        devIds.clear();
        // The ids are copied into this adapter's own list, so a null list throws in addAll.
        devIds.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Answers by the current list's index; an out-of-range position throws.
     */
    public String getDevId(int position) {
        return devIds.get(position);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.p, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String devId = devIds.get(position);
        // The device is fetched from the cache at each bind, so the name and icon reflect the
        // cache at that moment.
        DeviceBean bean = DeviceCacheAccessor.getInstance().getDeviceService().getDeviceBean(devId);
        // A device missing from the cache shows its id as its name.
        holder.name.setText(bean == null ? devId : bean.getName());
        if (bean != null && !TextUtils.isEmpty(bean.getIconUrl())) {
            holder.icon.setImageURI(bean.getIconUrl());
        } else {
            // Setting a null URI clears any image left on a recycled holder.
            holder.icon.setImageURI((String) null);
        }
        // The room is looked up by device id, with a space id of 0 passed to the space service.
        SubSpaceBean room = DeviceCacheAccessor.getInstance().getSpaceService().getSubSpaceByDevice(0L, devId);
        boolean hasRoom = room != null && !TextUtils.isEmpty(room.getSpaceName());
        // With no room, or an empty room name, the room view is hidden and its text cleared, so a
        // recycled row shows no old room.
        holder.room.setVisibility(hasRoom ? View.VISIBLE : View.GONE);
        holder.room.setText(hasRoom ? room.getSpaceName() : "");
    }

    @Override
    public int getItemCount() {
        return devIds.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final SimpleDraweeView icon;
        final TextView name;
        final TextView room;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.A);
            name = itemView.findViewById(R.id.N);
            room = itemView.findViewById(R.id.O);
        }
    }
}
