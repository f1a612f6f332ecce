/*
 * Shows each DeviceInfo's name in a plain TextView made in code and padded 8 dp on every side.
 * Every row gets alpha 0.5 when isLight is set and 1 when it is not.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.device.multicontrol.bean.DeviceSyncControlBean;

import java.util.List;

/**
 * The devices of one sync-control row, one name a line; a group whose other devices are all of
 * another home (isLight) shows them dimmed.
 */
public class SyncDeviceListAdapter extends RecyclerView.Adapter<SyncDeviceListAdapter.Holder> {
    private final Context context;
    private final List<DeviceSyncControlBean.DeviceInfo> list;
    /**
     * Fixed for the adapter's life, so all its rows share one alpha.
     */
    private final boolean isLight;

    public SyncDeviceListAdapter(Context context, List<DeviceSyncControlBean.DeviceInfo> list, boolean isLight) {
        this.context = context;
        this.list = list;
        this.isLight = isLight;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        int pad = ContextDensityUtils.dpToPx(context, 8f);
        text.setPadding(pad, pad, pad, pad);
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.name.setText(list.get(position).getName());
        holder.name.setAlpha(isLight ? 0.5f : 1f);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called and list.get is never
        // reached.
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(TextView itemView) {
            super(itemView);
            // The row is the text view itself, so name and itemView are one view.
            name = itemView;
        }
    }
}
