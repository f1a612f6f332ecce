package unnamed;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * Asks for the next page when a list is scrolled to its last row, unless a page is loading or
 * the last one came back empty.
 */
public abstract class LoadMoreListener extends RecyclerView.OnScrollListener {

    private final WeakReference<Activity> activity;
    private boolean hasMore = true;
    private boolean loading;

    public LoadMoreListener(WeakReference<Activity> activity) {
        this.activity = activity;
    }

    public abstract void onLoadMore();

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Activity a = activity.get();
        if (dy <= 0 || loading || !hasMore || a == null || a.isFinishing()) {
            return;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= lm.getItemCount() - 1) {
            onLoadMore();
        }
    }
}
