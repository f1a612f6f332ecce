/*
 * Shows a list of item beans through an ordered list of delegates. attach stores the delegates and
 * sets this adapter and the layout manager on the RecyclerView, and setData replaces the rows.
 * getItemViewType maps each row to the index of the delegate that shows it. onCreateViewHolder and
 * onBindViewHolder both look the delegate up by that index, so an index means the same delegate
 * only while the delegate list keeps its order.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.uispec.list.bean.IUIItemBean;
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * The delegate list's adapter: each row is shown by the first delegate that supports its bean
 * (the row's view type is that delegate's index).
 */
public class UiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<BaseUIDelegate> delegates = new ArrayList<>();
    private final List<IUIItemBean> data = new ArrayList<>();

    public void attach(RecyclerView recyclerView, List<BaseUIDelegate> delegates, RecyclerView.LayoutManager layoutManager) {
        // Clearing first means a repeated attach replaces the delegates instead of appending to
        // them.
        this.delegates.clear();
        this.delegates.addAll(delegates);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this);
    }

    public void setData(List<IUIItemBean> newData) {
        data.clear();
        // A null list leaves the adapter with zero rows instead of failing.
        if (newData != null) {
            data.addAll(newData);
        }
        // The whole list is redrawn; no per-row change is worked out.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        IUIItemBean bean = data.get(position);
        // The first match wins: if delegates [A, B] both support a bean, the row gets type 0 and A
        // shows it.
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isSupported(bean)) {
                return i;
            }
        }
        // A bean that no delegate supports fails here, while the list is laid out, rather than
        // showing as a blank row.
        throw new IllegalStateException("no delegate shows " + bean.getClass().getName());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegates.get(viewType).onCreateViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The view type is worked out again here, so binding picks the delegate by the same
        // first-match rule as creation.
        delegates.get(getItemViewType(position)).onBindViewHolder(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
