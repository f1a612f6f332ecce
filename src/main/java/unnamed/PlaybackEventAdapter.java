/*
 * Shows each event kind as a checkbox built in code and keeps the checked ones in a separate list.
 * update replaces all rows and clears every check, and getSelectedEvents returns a copy of the
 * selection.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackSupportEventBean;

import java.util.ArrayList;
import java.util.List;

/** The playback's event filter list: one checkable row an event kind; the checked ones are the filter. */
public class PlaybackEventAdapter extends RecyclerView.Adapter<PlaybackEventAdapter.Holder> {
    static class Holder extends RecyclerView.ViewHolder {
        final CheckBox box;

        Holder(CheckBox box) {
            super(box);
            this.box = box;
        }
    }

    private final Context context;
    private final List<PlayBackSupportEventBean> events = new ArrayList<>();
    /**
     * Lookups in the selection use the bean's equals, so a bean that compares equal counts as
     * checked.
     */
    private final List<PlayBackSupportEventBean> selected = new ArrayList<>();

    public PlaybackEventAdapter(Context context) {
        this.context = context;
    }

    public void update(List<PlayBackSupportEventBean> list) {
        events.clear();
        selected.clear();
        if (list != null) events.addAll(list);
        notifyDataSetChanged();
    }

    public List<PlayBackSupportEventBean> getSelectedEvents() {
        // Returns a copy, so callers cannot change the adapter's selection.
        return new ArrayList<>(selected);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckBox box = new CheckBox(context);
        box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(box);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PlayBackSupportEventBean event = events.get(position);
        // The old listener is removed first, because otherwise restoring the check state on a
        // recycled box would fire it and change the selection for the previous row's event.
        holder.box.setOnCheckedChangeListener(null);
        holder.box.setText(event.getEventName());
        holder.box.setChecked(selected.contains(event));
        holder.box.setOnCheckedChangeListener((b, checked) -> {
            if (checked) {
                // The guard keeps a bean from being added twice when a rebind fires a check again.
                if (!selected.contains(event)) selected.add(event);
            } else {
                selected.remove(event);
            }
        });
    }

    @Override
    public int getItemCount() {
        return events.size();
    }
}
