/*
 * Binds index select options to rows. Any BaseLogParams entry is a fixed row that shows its value
 * and a location icon; other entries show a title and subtitle. Taps go to the model set through
 * setSelectModel and do nothing while none is set. scrollToIndex moves nothing until
 * setIndexEnabled(true) and setLayoutManager have both been called. The options list is kept by
 * reference, so updateOption writes into the caller's list.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.index.select.R;
import com.calverex.smart.index.select.api.IThingIndexSelectModel;
import com.calverex.smart.index.select.api.IThingOptionEntity;

import java.util.List;

/**
 * Rows of the index select list. A fixed row (default or located entry) heads the list; with list
 * type 123 it is the generated "no choice" row and tapping it clears the selection, with 132 it is
 * the caller's own row and selects like any other.
 */
public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionHolder> {

    /**
     * With this list type a tapped fixed row clears the selection instead of selecting it.
     */
    public static final int TYPE_GENERATED_DEFAULT = 123;

    private final Context context;
    private final List<IThingOptionEntity> options;
    private final int listType;
    private boolean indexEnabled;
    private IThingIndexSelectModel selectModel;
    private LinearLayoutManager layoutManager;

    public OptionAdapter(Context context, List<IThingOptionEntity> options, int listType) {
        this.context = context;
        this.options = options;
        this.listType = listType;
    }

    public void setIndexEnabled(boolean indexEnabled) {
        this.indexEnabled = indexEnabled;
    }

    public void setSelectModel(IThingIndexSelectModel selectModel) {
        this.selectModel = selectModel;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /** Rows are bound in full while scrolling, so nothing is left to load when the list settles. */
    public void onScrollIdle() {
    }

    /** index equal to the list type names the fixed head row; any other value is a position. */
    public void updateOption(BaseLogParams option, int index) {
        // Example: with list type 123, updateOption(x, 123) writes position 0 and updateOption(x,
        // 5) writes position 5; a null list or a position out of range is ignored.
        int position = index == listType ? 0 : index;
        if (options == null || position < 0 || position >= options.size()) {
            return;
        }
        options.set(position, option);
        notifyItemChanged(position);
    }

    /** Scrolls the first option of the given index letter to the top. */
    public void scrollToIndex(String index) {
        if (!indexEnabled || options == null || layoutManager == null || TextUtils.isEmpty(index)) {
            return;
        }
        for (int i = 0; i < options.size(); i++) {
            IThingOptionEntity option = options.get(i);
            // Fixed rows are skipped so a letter jump lands on the first real option of that
            // group; the letter match ignores case.
            if (!(option instanceof BaseLogParams) && index.equalsIgnoreCase(option.getIndexName())) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    @NonNull
    @Override
    public OptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OptionHolder(LayoutInflater.from(context).inflate(R.layout.optionItemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OptionHolder holder, int position) {
        IThingOptionEntity option = options.get(position);
        boolean fixedRow = option instanceof BaseLogParams;
        holder.name.setText(option.getTitle());
        holder.subtitle.setText(option.getSubtitle());
        // The subtitle view is hidden when the text is null or empty, so rows without one stay
        // compact.
        holder.subtitle.setVisibility(TextUtils.isEmpty(option.getSubtitle()) ? View.GONE : View.VISIBLE);
        // Only fixed rows carry a value; other rows get null, which hides the value view below.
        String value = fixedRow ? ((BaseLogParams) option).getValue() : null;
        holder.value.setText(value);
        holder.value.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        holder.locationIcon.setVisibility(fixedRow ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (selectModel == null) {
                return;
            }
            // The position is read when the tap happens rather than captured at bind, so a moved
            // row reports its current place; NO_POSITION means the row is no longer laid out and
            // the tap is ignored.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            IThingOptionEntity chosen = options.get(pos);
            // A fixed row clears the selection only with list type 123; with any other type, such
            // as 132, it is selected with its position like every other option.
            if (chosen instanceof BaseLogParams && listType == TYPE_GENERATED_DEFAULT) {
                selectModel.clearSelection();
            } else {
                selectModel.selectOption(pos, chosen);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return options == null ? 0 : options.size();
    }

    /**
     * Caches the four row views so binding does not look them up again.
     */
    static class OptionHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView subtitle;
        final TextView value;
        final ImageView locationIcon;

        OptionHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.itemNameText);
            subtitle = itemView.findViewById(R.id.itemSubtitleText);
            value = itemView.findViewById(R.id.itemValueText);
            locationIcon = itemView.findViewById(R.id.itemLocationIcon);
        }
    }
}
