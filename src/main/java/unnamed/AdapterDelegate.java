package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One kind of row of a list adapter: whether it takes the item at a position, and how its view
 * holder is made and bound.
 */
public abstract class AdapterDelegate<T> {

    protected abstract boolean isForViewType(@NonNull T items, int position);

    @NonNull
    protected abstract RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent);

    protected abstract void onBindViewHolder(@NonNull T items, int position,
                                             @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads);

    /** isForViewType, for the adapter that holds the delegate. */
    public final boolean handles(@NonNull T items, int position) {
        return isForViewType(items, position);
    }

    /** onCreateViewHolder, for the adapter that holds the delegate. */
    @NonNull
    public final RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        return onCreateViewHolder(parent);
    }

    /** onBindViewHolder, for the adapter that holds the delegate. */
    public final void bindViewHolder(@NonNull T items, int position,
                                     @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        onBindViewHolder(items, position, holder, payloads);
    }
}
