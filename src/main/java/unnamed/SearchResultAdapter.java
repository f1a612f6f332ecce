/*
 * Lists the options of an index-select search in a RecyclerView. The adapter keeps its own copy of
 * the options and replaces it wholesale in updateData. On a tap it passes the row's position and
 * option to the select model, if one is set. When the copy is empty it reports one row and binds
 * it as a no-result row with no click.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.index.select.R;
import com.calverex.smart.index.select.api.IThingIndexSelectModel;
import com.calverex.smart.index.select.api.IThingOptionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results of the index select list. An empty result shows one "no result" row that selects
 * nothing.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.SearchHolder> {

    private final Context context;
    /**
     * The adapter's own list is filled from the caller's, so later changes to the caller's list do
     * not appear until updateData is called.
     */
    private final List<IThingOptionEntity> data = new ArrayList<>();
    private IThingIndexSelectModel selectModel;

    public SearchResultAdapter(Context context, List<IThingOptionEntity> data) {
        this.context = context;
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public void setSelectModel(IThingIndexSelectModel selectModel) {
        this.selectModel = selectModel;
    }

    public void updateData(List<IThingOptionEntity> newData) {
        data.clear();
        if (newData != null) {
            data.addAll(newData);
        }
        // The whole data set is signalled because the list is replaced entirely, which can also
        // switch between the single no-result row and real rows.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SearchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchHolder(LayoutInflater.from(context).inflate(R.layout.searchItemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchHolder holder, int position) {
        // With no data, getItemCount reports 1, so position 0 arrives here with nothing to read.
        // The listener is cleared because the holder may be reused from a real row.
        if (data.isEmpty()) {
            holder.text.setText(R.string.noResultText);
            holder.itemView.setOnClickListener(null);
            return;
        }
        IThingOptionEntity option = data.get(position);
        holder.text.setText(option.getTitle());
        holder.itemView.setOnClickListener(v -> {
            if (selectModel != null) {
                // The position is read at tap time and may differ from the one bound if the list
                // changed, while option is the one captured at bind time.
                selectModel.selectOption(holder.getAdapterPosition(), option);
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, 0 options give 1 row and 3 options give 3 rows.
        return data.isEmpty() ? 1 : data.size();
    }

    static class SearchHolder extends RecyclerView.ViewHolder {
        final TextView text;

        SearchHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.searchItemText);
        }
    }
}
