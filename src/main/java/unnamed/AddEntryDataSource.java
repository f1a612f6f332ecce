/*
 * Holds the rows of a RecyclerView adapter and replaces them only through submitList; every setter
 * leads there. A submit copies the new list and diffs it against the old one on the main thread
 * with the item callback. It then swaps the lists and sends inserts, removes, moves and changes to
 * the adapter given by bindAdapter. Inserts also reach the change callback, which is told first
 * that an update starts and last of the new size. The OnListChangeCallback setters wrap such a
 * callback in an insert callback that drops inserts.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;
import com.calverex.smart.OnListInsertChangeCallback;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list that a RecyclerView adapter shows: each new list is compared with the old one by the
 * given item callback, and the changes go to the bound adapter and to the change callback.
 */
public class AddEntryDataSource<T> extends com.calverex.smart.home.adv.api.SimpleList<T> {
    private final DiffUtil.ItemCallback<T> itemCallback;
    /**
     * Replaced whole on each submit, never changed in place here.
     */
    private List<T> items = Collections.emptyList();
    /**
     * Until bindAdapter is called, diffs reach no adapter; an adapter bound later reads the
     * current count itself.
     */
    @Nullable private RecyclerView.Adapter<?> adapter;
    @Nullable private OnListInsertChangeCallback changeCallback;

    public AddEntryDataSource(DiffUtil.ItemCallback<T> itemCallback) {
        this.itemCallback = itemCallback;
    }

    @Override
    public void bindAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    /** One callback at a time; null removes it. */
    public void addChangeCallback(@Nullable OnListInsertChangeCallback callback) {
        // Replaces any earlier callback.
        this.changeCallback = callback;
    }

    public void addListChangeCallback(@Nullable OnListInsertChangeCallback callback) {
        addChangeCallback(callback);
    }

    public void setListChangeCallback(@Nullable OnListInsertChangeCallback callback) {
        addChangeCallback(callback);
    }

    public List<T> getList() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    /** Replaces the list; a null list empties it. A list handed in from another thread is shown on the main one. */
    public void submitList(@Nullable List<T> newList) {
        // Off the main thread, the call reposts itself, so the diff, the swap and the
        // notifications all run on the main thread. The list passed in is read only when the post
        // runs.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> submitList(newList));
            return;
        }
        final List<T> oldList = items;
        // A copy, so later changes to the caller's list can't change the rows without a diff.
        final List<T> next = newList == null ? Collections.<T>emptyList() : new ArrayList<>(newList);
        OnListInsertChangeCallback callback = changeCallback;
        if (callback != null) {
            callback.onListStartUpdate();
        }
        // Runs on the main thread before any notification. For example, old [A, B] and new [A, B,
        // C] with A and B the same items give one insert at position 2, count 1.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override public int getOldListSize() { return oldList.size(); }
            @Override public int getNewListSize() { return next.size(); }
            @Override public boolean areItemsTheSame(int o, int n) {
                return itemCallback.areItemsTheSame(oldList.get(o), next.get(n));
            }
            @Override public boolean areContentsTheSame(int o, int n) {
                return itemCallback.areContentsTheSame(oldList.get(o), next.get(n));
            }
            @Nullable @Override public Object getChangePayload(int o, int n) {
                return itemCallback.getChangePayload(oldList.get(o), next.get(n));
            }
        });
        // Swapped before dispatch, so getItemCount and getItem already give the new rows while the
        // adapter handles the notifications.
        items = next;
        result.dispatchUpdatesTo(new ListUpdateCallback() {
            @Override public void onInserted(int position, int count) {
                if (adapter != null) adapter.notifyItemRangeInserted(position, count);
                // Only inserts go to the change callback; removes, moves and changes reach only
                // the adapter.
                if (changeCallback != null) changeCallback.onInserted(position, count);
            }
            @Override public void onRemoved(int position, int count) {
                if (adapter != null) adapter.notifyItemRangeRemoved(position, count);
            }
            @Override public void onMoved(int fromPosition, int toPosition) {
                if (adapter != null) adapter.notifyItemMoved(fromPosition, toPosition);
            }
            @Override public void onChanged(int position, int count, @Nullable Object payload) {
                if (adapter != null) adapter.notifyItemRangeChanged(position, count, payload);
            }
        });
        if (changeCallback != null) {
            // Told after all updates, with the new size: 3 in the example above.
            changeCallback.onListChanged(next.size());
        }
    }

    @Override
    public void setList(List<T> list) {
        submitList(list);
    }

    public void setData(@Nullable List<T> newList) {
        submitList(newList);
    }

    public void updateData(@Nullable List<T> newList) {
        submitList(newList);
    }

    public void replaceList(@Nullable List<T> newList) {
        submitList(newList);
    }

    /** The add-card page's form: a callback told only of the start and the new size. */
    public void setListChangeCallback(com.calverex.smart.OnListChangeCallback callback) {
        // Goes through setOnListChangeCallback to the insert-callback overload and ends in
        // addChangeCallback.
        setOnListChangeCallback(callback);
    }

    /** As {@link #setListChangeCallback}, for a callback told only of the start and the new size. */
    public void setOnListChangeCallback(@Nullable com.calverex.smart.OnListChangeCallback callback) {
        // Null clears the callback. Otherwise the wrapper passes on the start and the size and
        // ignores inserts.
        setListChangeCallback(callback == null ? null : new OnListInsertChangeCallback() {
            @Override public void onListStartUpdate() { callback.onListStartUpdate(); }
            @Override public void onInserted(int position, int itemCount) { }
            @Override public void onListChanged(int count) { callback.onListChanged(count); }
        });
    }
}
