/*
 * Binds IThingItem rows, showing a title and subtitle each. A click is passed on only for rows
 * that are BaseDeviceInfo. The list is held by reference, and a null list becomes an empty one.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.device.info.api.bean.BaseDeviceInfo;
import com.calverex.smart.device.info.api.bean.IThingItem;
import com.calverex.smart.device.info.view.OnOperationClickListener;
import com.example.smarthome.R;

import java.util.ArrayList;
import java.util.List;

/** The rows of the device info page: a title and a subtitle; a click goes to the listener. */
public class DevInfoAdapter extends RecyclerView.Adapter<DevInfoAdapter.Holder> {

    private final Context context;
    private final OnOperationClickListener listener;
    /**
     * The caller's list is kept as given, not copied, so changes the caller makes to it show at
     * the next bind.
     */
    private List<IThingItem> items;

    public DevInfoAdapter(Context context, OnOperationClickListener listener, List<IThingItem> items) {
        this.context = context;
        this.listener = listener;
        this.items = items == null ? new ArrayList<>() : items;
    }

    /**
     * Only swaps the list; no notify call is made here, so a redraw is up to the caller.
     */
    public void setItems(List<IThingItem> items) {
        this.items = items == null ? new ArrayList<>() : items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context and not the parent's, while still passing the
        // parent for layout params.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.dev_info_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        IThingItem item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.subTitle.setText(item.getSubTitle());
        // The listener is set again at each bind and captures that bind's item, so a recycled row
        // reports its current item.
        holder.itemView.setOnClickListener(v -> {
            // Rows that are not BaseDeviceInfo, or any row when no listener was given, do nothing
            // on click.
            if (listener != null && item instanceof BaseDeviceInfo) {
                listener.onDeviceItemClick((BaseDeviceInfo) item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView subTitle;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.dev_info_item_title);
            subTitle = itemView.findViewById(R.id.dev_info_item_subtitle);
        }
    }
}
