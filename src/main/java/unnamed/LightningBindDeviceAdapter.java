/*
 * A RecyclerView adapter for devices being bound. It holds the caller's list and shows each
 * BindDevice's config icon and name, plus a status string chosen from its state code. setData
 * replaces the contents in place and redraws every row.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.activator.panel.search.R;
import com.calverex.smart.common.ktx.imageviewktx.ImageExtKt;

import java.util.List;

/** The lightning bind screen's rows: each found device with its icon, name and bind state. */
public class LightningBindDeviceAdapter extends RecyclerView.Adapter<LightningBindDeviceAdapter.Holder> {

    private final Context context;
    private final List<LightningBindPresenter.BindDevice> data;

    public LightningBindDeviceAdapter(Context context, List<LightningBindPresenter.BindDevice> data) {
        this.context = context;
        // The list is kept rather than copied, so setData clears and refills the caller's own
        // list, and that list must be mutable.
        this.data = data;
    }

    public void setData(List<LightningBindPresenter.BindDevice> list) {
        data.clear();
        data.addAll(list);
        // notifyDataSetChanged redraws every row, because no per-item difference is computed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.lightning_bind_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        LightningBindPresenter.BindDevice device = data.get(position);
        ImageExtKt.loadImage(holder.icon, device.config.getDeviceConfigIcon(), R.drawable.config_bitmap);
        String name = device.config.getDeviceConfigName();
        // A null or empty config name shows the string resource b instead.
        holder.name.setText(TextUtils.isEmpty(name) ? context.getString(R.string.b) : name);
        // setText receives a resource id here, so the int from stateText is resolved as a string
        // resource.
        holder.state.setText(stateText(device.state));
    }

    private int stateText(int state) {
        switch (state) {
            case LightningBindPresenter.BindDevice.SUCCESS:
                return R.string.search_state_complete;
            case LightningBindPresenter.BindDevice.PARTIAL_SUCCESS:
                return R.string.lightning_bind_state_partial;
            case LightningBindPresenter.BindDevice.FAILURE:
                return R.string.search_state_fail;
            default:
                // Any state other than the three listed shows the processing text.
                return R.string.search_state_processing;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView state;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_device_icon);
            name = itemView.findViewById(R.id.tv_device_name);
            state = itemView.findViewById(R.id.lightning_bind_state);
        }
    }
}
