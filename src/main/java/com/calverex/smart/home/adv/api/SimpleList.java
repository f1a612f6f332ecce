package com.calverex.smart.home.adv.api;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that shows in one adapter: setting it redraws the adapter it is bound to. A Java class, so
 * that Kotlin callers reach its size both as {@code itemCount} and as {@code getItemCount()}; the
 * add-card page's data source (unnamed.AddEntryDataSource) is one.
 */
public class SimpleList<T> {
    private final ArrayList<T> items = new ArrayList<>();
    @Nullable private RecyclerView.Adapter<?> adapter;

    public int getItemCount() {
        return items.size();
    }

    public void bindAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void setList(List<T> list) {
        items.clear();
        items.addAll(list);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
