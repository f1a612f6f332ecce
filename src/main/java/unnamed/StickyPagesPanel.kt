/*
 * Lays out a panel's providers either as one flat list or, when the template container has a
 * config, as a collapsing list, one sticky list and one provider paged in a ViewPager2. onCreate
 * must run before the content view is built, since the tab and page wiring reads the callback
 * holder it fetches. Tab selection moves the pager, and pager events are posted back to the
 * holder's page callback and the slide event manager.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.calverex.smart.dpcore.R
import com.calverex.smart.dpcore.datasource.source.OnTab2ChangeCallback
import com.calverex.smart.dpcore.view.ViewPager2SlideEventManager

class StickyPagesPanel : BaseDslPanel() {
    /**
     * Filled in onCreate; while null, tab and page events are dropped silently.
     */
    private var callbackHolder: DataSourceHandle<PageCallbackHolder, String>? = null

    override fun onCreate(fragment: Fragment) {
        super.onCreate(fragment)
        callbackHolder = dataSourceManager.getDataSource(DataSourceType::class.java)
    }

    override fun createContentView(): View {
        val containerConfig = mDSLTemplate?.container?.config
        // Without a container config, a bare RecyclerView shows every provider and there is no
        // sticky or pages area.
        return if (containerConfig != null) {
            val stickyName = containerConfig.getString("sticky") ?: ""
            val pagesName = containerConfig.getString("pages") ?: ""

            var stickyProvider: BaseDPCProvider? = null
            var pagesProvider: BaseDPCProvider? = null
            // Providers match by config name; an empty name matches nothing, and if several share
            // a name the last one iterated wins. Example: sticky "header" with pages "" gives a
            // sticky provider and a null pagesProvider.
            providerConfigMap.forEach { (provider, config) ->
                if (stickyName.isNotEmpty() && config.name == stickyName) {
                    stickyProvider = provider
                }
                if (pagesName.isNotEmpty() && config.name == pagesName) {
                    pagesProvider = provider
                }
            }

            // Matched providers are taken out of mContentProvider so they are not also rendered in
            // the collapsed list.
            if (stickyProvider != null) {
                mContentProvider.remove(stickyProvider!!)
            }
            if (pagesProvider != null) {
                mContentProvider.remove(pagesProvider!!)
            }

            val collapsedProviderList = mContentProvider.filter {
                it != stickyProvider && it != pagesProvider
            }

            LayoutInflater.from(mContext).inflate(R.layout.b, null, false).apply {
                val rvCollapsed = findViewById<RecyclerView>(R.id.d)
                setupCollapsedProviders(rvCollapsed, collapsedProviderList)
                bindStickyView(this, stickyProvider)
                bindPagesView(this, pagesProvider)
            }
        } else {
            RecyclerView(mContext!!).apply {
                setupCollapsedList(this)
            }
        }
    }

    /**
     * Fallback path: all providers feed one ConcatAdapter with item animations off.
     */
    private fun setupCollapsedList(rvCollapsed: RecyclerView) {
        rvCollapsed.layoutManager = LinearLayoutManager(mContext!!)
        rvCollapsed.itemAnimator = null

        val adapters = getProviderAdapters(mContentProvider)
        val concatAdapter = ConcatAdapter(adapters)
        val config = mDSLTemplate?.container?.config
        rvCollapsed.addItemDecoration(ProviderItemDecoration(config, concatAdapter, mContentProvider, providerConfigMap))
        rvCollapsed.adapter = concatAdapter

        bindContentProviders(mContentProvider, rvCollapsed)
    }

    /**
     * Adapters and bindings cover only the filtered list, while the decoration still receives
     * mContentProvider.
     */
    private fun setupCollapsedProviders(rvCollapsed: RecyclerView, collapsedProviderList: List<BaseDPCProvider>) {
        rvCollapsed.layoutManager = LinearLayoutManager(mContext!!)
        rvCollapsed.itemAnimator = null

        val adapters = getProviderAdapters(collapsedProviderList)
        val concatAdapter = ConcatAdapter(adapters)
        val config = mDSLTemplate?.container?.config
        rvCollapsed.addItemDecoration(ProviderItemDecoration(config, concatAdapter, mContentProvider, providerConfigMap))
        rvCollapsed.adapter = concatAdapter

        bindContentProviders(collapsedProviderList, rvCollapsed)
    }

    /**
     * Reuses the provider's adapter from providerMap, throwing if none is registered, and records
     * adapter and list in the provider pair map; with no sticky provider the list is hidden.
     */
    private fun bindStickyView(rootView: View, stickProvider: BaseDPCProvider?) {
        val rvSticky = rootView.findViewById<RecyclerView>(R.id.e)
        rvSticky.layoutManager = LinearLayoutManager(mContext!!)
        rvSticky.itemAnimator = null

        if (stickProvider != null) {
            val adapter = providerMap[stickProvider]!!
            val concatAdapter = ConcatAdapter(adapter)
            rvSticky.adapter = concatAdapter
            getProviderPairMap()[stickProvider] = Pair(concatAdapter, rvSticky)
        } else {
            rvSticky.visibility = View.GONE
        }
    }

    /**
     * Resets the app bar offset to 0, scrolls each RecyclerView inside the pager's current page to
     * position 0, then enables refresh; it returns early if the app bar, pager or current page
     * view is missing.
     */
    override fun scrollToTop() {
        val appBarLayout = getRootView()?.findViewById<AppBarLayout>(R.id.a) ?: return
        val layoutParams = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior
        if (behavior is AppBarLayout.Behavior) {
            if (behavior.topAndBottomOffset != 0) {
                behavior.setTopAndBottomOffset(0)
            }
        }

        val viewPager = getRootView()?.findViewById<ViewPager2>(R.id.h) ?: return
        if (viewPager.childCount <= 0) {
            return
        }
        // ViewPager2 hosts its pages in an internal RecyclerView as its first child, so the
        // current page's view is looked up there by adapter position.
        val recycler: RecyclerView = viewPager.getChildAt(0) as RecyclerView
        val position = viewPager.currentItem
        val itemView = (recycler.layoutManager as? LinearLayoutManager)?.findViewByPosition(position) ?: return
        ViewTreeUtils.findRecyclerViews(itemView)
            .forEach {
                it.layoutManager?.scrollToPosition(0)
            }
        getSwipeLayout()?.isRefreshEnabled = true
    }

    /**
     * Bridges tab selection to the pager: selecting tab n makes page n current.
     */
    class PagerTabChangeCallback(private val pager: ViewPager2) : OnTab2ChangeCallback {
        override fun onTabSelected(position: Int) {
            pager.currentItem = position
        }
    }

    private fun bindPagesView(rootView: View, pagesProvider: BaseDPCProvider?) {
        val appBarLayout = rootView.findViewById<AppBarLayout>(R.id.a)
        val rvPages = rootView.findViewById<ViewPager2>(R.id.h)

        // The holder gets the pager even without a pages provider, in which case the pager has no
        // adapter.
        val callback = callbackHolder?.get()
        callback?.setViewPager(rvPages)
        // One offscreen page is kept on each side of the current one.
        rvPages.offscreenPageLimit = 1

        // Load-more changes only when not disabled for the panel; refresh changes unconditionally.
        val swipeCallback = object : ViewPager2SlideEventManager.SwipeCallback {
            override fun setSwipeEnabled(enable: Boolean) {
                if (!isLoadMoreDisabled()) {
                    getSwipeLayout()?.isLoadMoreEnabled = enable
                }
            }

            override fun setRefreshEnabled(enable: Boolean) {
                getSwipeLayout()?.isRefreshEnabled = enable
            }
        }

        val slideEventManager = ViewPager2SlideEventManager(appBarLayout, rvPages, swipeCallback)

        // Tab and page-change wiring exists only when a pages provider matched; providerMap may
        // give a null adapter, leaving the pager empty.
        if (pagesProvider != null) {
            val pagesAdapter = providerMap[pagesProvider]

            rvPages.adapter = pagesAdapter
            val pagerTabCallback = PagerTabChangeCallback(rvPages)
            callbackHolder?.get()?.setTabChangeCallback(pagerTabCallback)
            val pageChangeListener = PagerPageChangeListener(rvPages, this, slideEventManager)
            rvPages.registerOnPageChangeCallback(pageChangeListener)
        }
    }

    /**
     * Forwards the pager's scroll and selection events to the holder's page callback, posting each
     * one to the pager's message queue so it runs after the current callback returns rather than
     * inside it.
     */
    class PagerPageChangeListener(
        private val pager: ViewPager2,
        private val owner: StickyPagesPanel,
        private val slideEventManager: ViewPager2SlideEventManager
    ) : ViewPager2.OnPageChangeCallback() {

        companion object {
            private fun dispatchScrollState(owner: StickyPagesPanel, state: Int) {
                owner.callbackHolder?.get()?.getViewPageCallback()?.onPageScrollStateChanged(state)
            }

            private fun dispatchScrolled(
                owner: StickyPagesPanel,
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                owner.callbackHolder?.get()?.getViewPageCallback()
                    ?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            /**
             * Selection goes to the holder's page callback first and then to the slide event
             * manager.
             */
            private fun dispatchPageSelected(
                owner: StickyPagesPanel,
                position: Int,
                slideEventManager: ViewPager2SlideEventManager
            ) {
                owner.callbackHolder?.get()?.getViewPageCallback()?.onPageSelected(position)
                slideEventManager.onPageSelected(position)
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            pager.post { dispatchScrollState(owner, state) }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            pager.post { dispatchScrolled(owner, position, positionOffset, positionOffsetPixels) }
        }

        override fun onPageSelected(position: Int) {
            pager.post { dispatchPageSelected(owner, position, slideEventManager) }
        }
    }

    companion object
}
