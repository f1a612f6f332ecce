/*
 * Adapter delegate for the check rows in a mixed IDisplayableItem list. It inflates
 * item_display_check rows and wraps each in an ItemViewHolder. The holder finds its views once,
 * then on every bind stores the current CheckItem, sets the locate-dependent views, the check mark
 * and the title. Its single click listener reads the stored item when clicked, so it always acts
 * on whatever item was bound last.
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

import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.CheckItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * Renders CheckItem rows inside a list of IDisplayableItem. Clicks report the toggled value
 * through the listener. The row does not change its own checked state.
 */
public class DisplayItemAdapter extends AdapterDelegate<List<IDisplayableItem>> {

    /**
     * Built once from the constructor's context and reused for every row this delegate creates.
     */
    LayoutInflater inflater;
    private OnItemOperateListener listener;

    public DisplayItemAdapter(Context context, OnItemOperateListener listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the row's layout params are resolved.
        return new ItemViewHolder(inflater.inflate(R.layout.item_display_check, parent, false), listener);
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        // Only CheckItem positions are claimed, which the casts in onBindViewHolder and bind
        // rely on.
        return items.get(position) instanceof CheckItem;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((ItemViewHolder) holder).bind((CheckItem) items.get(position));
    }


    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Null until the first bind and replaced on every later bind, since RecyclerView recycles
         * holders across positions; the click handler checks it for null.
         */
        CheckItem item;

        /**
         * Three views whose visibility reflects the item's locate value; bind decides which are
         * shown.
         */
        View startView;
        View middleView;
        View endView;

        TextView titleView;
        ImageView checkView;

        OnItemOperateListener itemListener;

        public ItemViewHolder(View itemView, OnItemOperateListener itemListener) {
            super(itemView);
            this.itemListener = itemListener;
            startView = itemView.findViewById(R.id.view_start);
            middleView = itemView.findViewById(R.id.view_middle);
            endView = itemView.findViewById(R.id.view_end);

            titleView = itemView.findViewById(R.id.tv_title);
            checkView = itemView.findViewById(R.id.iv_check);
            // Registered once per holder rather than per bind; reading this.item at click time
            // keeps it correct after recycling.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the inverse of the current flag, e.g. an item bound with isChecked()
                    // true reports false. The view is not changed until the list is updated and
                    // the row rebound.
                    if (itemListener != null && item != null) {
                        itemListener.onChecked(item.getId(), !item.isChecked());
                    }
                }
            });
        }

        public void bind(CheckItem item) {
            this.item = item;
            // All three are reset first because a recycled holder may still show views from its
            // previous item. A locate value not handled by the switch leaves all three hidden.
            startView.setVisibility(View.GONE);
            middleView.setVisibility(View.GONE);
            endView.setVisibility(View.GONE);
            switch (item.getLocate()) {
                case START:
                    startView.setVisibility(View.VISIBLE);
                    break;
                case MIDDLE:
                    middleView.setVisibility(View.VISIBLE);
                    break;
                // END shows both the middle and end views, whereas START and MIDDLE show only one
                // view each.
                case END:
                    middleView.setVisibility(View.VISIBLE);
                    endView.setVisibility(View.VISIBLE);
                    break;
            }
            if (item.isChecked()) {
                checkView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the check icon's space reserved in the layout
                // whether or not it is shown.
                checkView.setVisibility(View.INVISIBLE);
            }
            titleView.setText(item.getTitle());
        }
    }
}
