package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.dpcore.bean.ExtParam;
import com.calverex.smart.dpcore.container.base.IContainer;

/**
 * One card (provider) of a DPC page: it gives the container an adapter, loads its data when the
 * container reloads (reporting back with IContainer.refreshProvider) and binds it when asked. The
 * container passes its page lifecycle on to every provider. A Java class, so Kotlin callers read
 * getAdapter() as the property adapter.
 */
public abstract class BaseDPCProvider {

    public Context mContext;

    public IContainer mIContainer;

    public ExtParam mExtParam;

    @CallSuper
    public void onCreate(Context context, IContainer container, @NonNull ExtParam extParam) {
        mContext = context;
        mIContainer = container;
        mExtParam = extParam;
    }

    public IContainer getMIContainer() {
        return mIContainer;
    }

    public abstract RecyclerView.Adapter<?> getAdapter();

    public abstract void bindData(RecyclerView.Adapter<?> adapter);

    public void reloadProvider() {
    }

    public void reloadProvider(boolean isInit) {
    }

    /** Whether the provider loads more items at the end of the page; none does unless it says so. */
    public boolean isSupportLoadMore() {
        return false;
    }

    /** Loads the next items, for a provider that supports load more. */
    public void loadMoreProvider() {
    }

    public void onViewCreated() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
