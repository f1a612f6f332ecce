/*
 * Shows a list of strings as rows of the platform's one-line list layout, each row's TextView
 * taking the string at its position. The constructor copies the items into its own list, so later
 * changes to the caller's list do not show, and null gives no rows.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The marketing booth's entries: one row with each entry's title. */
public class MarketingBoothAdapter extends RecyclerView.Adapter<MarketingBoothAdapter.Holder> {
    private final List<String> items = new ArrayList<>();

    public MarketingBoothAdapter(List<String> items) {
        if (items != null) this.items.addAll(items);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast in onBindViewHolder relies on this layout's root being a TextView.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
