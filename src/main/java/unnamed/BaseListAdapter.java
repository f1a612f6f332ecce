/*
 * Rows come from a private copy of the list last set, which mixes divider beans and families. The
 * view type depends only on whether the item is a DividerItemBean. Divider holders are bare views
 * sized and coloured at bind, and family holders inflate the row layout. Every row, whatever its
 * type, goes through the same full bind.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.familylist.ui.bean.FamilyItem;
import com.example.smarthome.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The family list popup's rows: a family (its name, a mark on the current one; a tap hands the
 * row, tagged with its item, to the click listener) or a divider between groups of families.
 */
public class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FAMILY = 0;
    private static final int TYPE_DIVIDER = 1;

    protected final Context context;
    protected final View.OnClickListener clickListener;
    protected List<Object> items = new ArrayList<>();

    public BaseListAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    public void setItems(List<?> items) {
        // Null becomes an empty list, and the copy keeps later changes to the caller's list out of
        // the rows. Nothing is notified here, so the caller refreshes the list itself.
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a DividerItemBean counts as a family row and is cast to FamilyItem
        // at bind, so any other type throws ClassCastException.
        return items.get(position) instanceof DividerItemBean ? TYPE_DIVIDER : TYPE_FAMILY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_DIVIDER) {
            return new RecyclerView.ViewHolder(new View(context)) {
            };
        }
        View row = LayoutInflater.from(context).inflate(R.layout.familylist_item, parent, false);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof DividerItemBean) {
            DividerItemBean divider = (DividerItemBean) item;
            // The height is read as dp and scaled by the screen density, then rounded: 8 at
            // density 2.75 gives 22 px.
            int height = Math.round(divider.getHeight() * context.getResources().getDisplayMetrics().density);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            // A colour resource of 0 leaves the view's background as it was.
            if (divider.getBackgroundColorRes() != 0) {
                holder.itemView.setBackgroundResource(divider.getBackgroundColorRes());
            }
            return;
        }
        FamilyItem family = (FamilyItem) item;
        ((TextView) holder.itemView.findViewById(R.id.familylist_tv_title)).setText(family.getTitle());
        ((ImageView) holder.itemView.findViewById(R.id.familylist_iv_choosed))
                .setVisibility(family.isSelected() ? View.VISIBLE : View.INVISIBLE);
        // The shared listener gets only the view, so the tag is how it learns which family was
        // tapped.
        holder.itemView.setTag(family);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads are ignored, so a partial change rebinds the whole row.
        onBindViewHolder(holder, position);
    }
}
