/*
 * Shows all content providers as one vertical list. Each provider's adapter is joined through a
 * ConcatAdapter in a single RecyclerView. ProviderItemDecoration gets the container config, the
 * combined adapter and the provider map, so it can map flat positions back to providers. After the
 * view is built, bindContentProviders attaches the providers to it.
 */
package unnamed

import android.view.View

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A page container that shows the adapters of its content providers in one RecyclerView.
 */
class ContentListPage: BaseDslPanel() {

    override fun createContentView(): View {
        val providerAdapters = getProviderAdapters(mContentProvider)
        // mContext!! throws if this is called before the panel has a context.
        return RecyclerView(mContext!!).apply {
            itemAnimator = null
            layoutManager = LinearLayoutManager(mContext)
            val adapterList = ConcatAdapter(providerAdapters)
            addItemDecoration(
                ProviderItemDecoration(
                    mDSLTemplate?.container?.config,
                    adapterList,
                    mContentProvider,
                    providerConfigMap
                )
            )
            adapter = adapterList
        }.also { container ->
            bindContentProviders(mContentProvider, container)
        }
    }

    override fun scrollToTop() {
        (getContentView() as? RecyclerView)?.let { recyclerView ->
            if ((recyclerView.adapter?.itemCount ?: 0) > 0) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    layoutManager.smoothScrollToPosition(recyclerView, null, 0)
                }
            }
        }
    }
}
