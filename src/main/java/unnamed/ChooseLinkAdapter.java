/*
 * Shows the linkable devices as check-box rows and keeps the checked ids in a set kept apart from
 * the rows. setData replaces the list and clears every check. A tap toggles the id and redraws
 * only that row, and getSelectedDevices hands the caller a copy of the set.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.plugin.tuniassociationcontrolmanager.bean.DoubleControlDevice;
import com.example.smarthome.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The devices that can be linked, each with a check box; a tap on a row checks or unchecks it.
 */
public class ChooseLinkAdapter extends RecyclerView.Adapter<ChooseLinkAdapter.Holder> {
    private final Context context;
    private final List<DoubleControlDevice> devices = new ArrayList<>();
    /**
     * The LinkedHashSet keeps the order of checking and holds an id once, so two rows with the
     * same id check and uncheck together.
     */
    private final Set<String> selected = new LinkedHashSet<>();

    public ChooseLinkAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<DoubleControlDevice> list) {
        devices.clear();
        devices.addAll(list);
        selected.clear();
        notifyDataSetChanged();
    }

    /** The ids of the checked devices, in the order they were checked. */
    public List<String> getSelectedDevices() {
        return new ArrayList<>(selected);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.control_link_choose_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DoubleControlDevice device = devices.get(position);
        holder.name.setText(device.getName());
        // A null or empty address leaves the image view untouched.
        if (!TextUtils.isEmpty(device.getIconUrl())) {
            holder.icon.setImageURI(device.getIconUrl());
        }
        // The check box is set from the set on every bind, because a row's views are reused for
        // other devices.
        holder.check.setChecked(selected.contains(device.getDevId()));
        holder.itemView.setOnClickListener(v -> {
            // remove returns false when the id was not checked, so this one call toggles: a
            // checked id is removed, an unchecked one added.
            if (!selected.remove(device.getDevId())) {
                selected.add(device.getDevId());
            }
            // The position is read at tap time, so the row that is redrawn is the one currently at
            // that place, even if rows moved after binding.
            notifyItemChanged(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final SimpleDraweeView icon;
        final TextView name;
        final CheckBox check;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.link_choose_icon);
            name = itemView.findViewById(R.id.link_choose_name);
            check = itemView.findViewById(R.id.link_choose_check);
        }
    }
}
