/*
 * Shows TemperatureBean choices for NoDisturbPresenter in the message menu row layout, with its
 * switch and subtitle hidden and its arrow text used as a check mark. The adapter keeps its own
 * copy of the list; setData replaces it without redrawing, so the caller notifies the adapter
 * afterwards. A tap reports the row's adapter position to the presenter's selectDuration.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.message.base.bean.TemperatureBean;

import java.util.ArrayList;
import java.util.List;

/** The do-not-disturb page's pause choices: a row each, the chosen one marked; a tap chooses. */
public class TemperatureAdapter extends RecyclerView.Adapter<TemperatureAdapter.ChoiceHolder> {

    private final Context context;
    private final NoDisturbPresenter presenter;
    private final List<TemperatureBean> data = new ArrayList<>();

    public TemperatureAdapter(Context context, NoDisturbPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    public void setData(List<TemperatureBean> choices) {
        // The adapter's own list is skipped, since clearing it first would empty the source too;
        // null leaves no rows.
        if (choices != data) {
            data.clear();
            if (choices != null) {
                data.addAll(choices);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public ChoiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChoiceHolder(LayoutInflater.from(context)
                .inflate(com.example.smarthome.R.layout.message_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChoiceHolder holder, int position) {
        TemperatureBean bean = data.get(position);
        holder.title.setText(bean.getName());
        holder.itemView.findViewById(com.example.smarthome.R.id.message_menu_switch).setVisibility(View.GONE);
        holder.itemView.findViewById(com.example.smarthome.R.id.message_menu_subtitle).setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the mark's space, so a chosen row and an unchosen one
        // keep the same width.
        holder.mark.setVisibility(bean.isSelected() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setSelected(bean.isSelected());
        // The position is read when the tap happens, not when the row is bound, so it follows rows
        // moved since binding.
        holder.itemView.setOnClickListener(v -> presenter.selectDuration(holder.getAdapterPosition()));
    }

    static class ChoiceHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView mark;

        ChoiceHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(com.example.smarthome.R.id.message_menu_title);
            mark = itemView.findViewById(com.example.smarthome.R.id.message_menu_arrow);
            // The arrow view becomes the mark; its text is set once for each holder, and only its
            // visibility changes on bind.
            mark.setText("✓");
        }
    }
}
