/*
 * Builds the home page view tree from DPC providers and applies their show and hide requests on
 * the main thread. A lazily built HomeContainerView receives the header, background, loading,
 * empty and error views, then a SwipeToLoadLayout2 wrapping a HomeScrollView2 that holds the
 * content providers. The content provider named by the "pages" config gets a ViewPager2 instead of
 * its own view. Each provider's adapter is kept in providerMap and its view in providerViewConfig,
 * and later visibility, lookup and scroll calls read these maps. The data source fetched in
 * onCreate links the pager to tab and page callbacks, so onCreate has to run before rootView is
 * first read.
 */
package com.calverex.smart.homepage

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.dpcore.bean.ProviderWrapper
import com.calverex.smart.dpcore.datasource.source.OnTab2ChangeCallback
import com.calverex.smart.homepage.menu.api.AbsHomeMenuService
import com.calverex.smart.homepage.widget.HomeContainerView
import com.calverex.smart.homepage.widget.HomeScrollView2
import com.calverex.smart.homepage.widget.HomeContainerLayoutParams
import com.calverex.smart.uispecs.component.SwipeToLoadLayout2
import java.util.LinkedList
import unnamed.BaseDPCProvider
import unnamed.ContentType
import unnamed.DataSourceType
import unnamed.DimenParser
import unnamed.DpcContainer
import unnamed.PageCallbackHolder
import unnamed.ShareDataSourceSupplier
import unnamed.getChildViews

class HomeDpcContainer : DpcContainer() {

    /**
     * Main-looper Handler. showProvider, hideProvider and the pager callbacks post through it, so
     * their view changes run on the main thread after the current call returns.
     */
    private val poster: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Stays null until onCreate, and every use goes through ?., so pager wiring done before then
     * is silently skipped.
     */
    private var viewPagerDataSource: ShareDataSourceSupplier<PageCallbackHolder, String>? = null

    private val swipeToLoad: SwipeToLoadLayout2 by lazy {
        SwipeToLoadLayout2(mContext)
    }

    /**
     * mContext!! throws if the view is built before a context is set; the same holds for
     * scrollView and rootView.
     */
    private val viewPager: ViewPager2 by lazy {
        ViewPager2(mContext!!)
    }

    private val scrollView: HomeScrollView2 by lazy {
        HomeScrollView2(mContext!!)
    }

    /**
     * addViewToContainer inserts at index 0, so each later provider view lands before the earlier
     * ones in child order, while initRefreshLayout appends the swipe layout after all of them.
     */
    private val rootView: HomeContainerView by lazy {
        HomeContainerView(mContext!!).apply {
            initHeaderLayout(this)
            initBackgroundLayout(this)
            initSkeletonLayout(this)
            initLoadingLayout(this)
            initEmptyLayout(this)
            initErrorLayout(this)
            initContentLayout()
            initRefreshLayout(this)
        }
    }

    /**
     * Maps each provider to the view built for it, or to viewPager for the page provider. A
     * provider with no entry has not been added yet, so show, hide and visibility checks treat it
     * as absent.
     */
    private val providerViewConfig: HashMap<BaseDPCProvider, View> by lazy { HashMap() }

    override fun onCreate(fragment: Fragment) {
        super.onCreate(fragment)
        // Looked up by DataSourceType; initViewPager later reads it for the pager and tab
        // callbacks.
        viewPagerDataSource = dataSourceManager.getDataSource(DataSourceType::class.java)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Pull-to-refresh calls reloadContainer as well, so initial load and refresh follow the
        // same path.
        reloadContainer()
    }

    override fun setProviders(
        node: ContentType,
        list: List<ProviderWrapper>,
        skipList: List<ProviderWrapper>
    ) {

    }

    /**
     * Forwards with an empty skip list.
     */
    override fun setProviders(node: ContentType, list: List<ProviderWrapper>) {
        setProviders(node, list, ArrayList())
    }

    /**
     * Resets the outer scroll, then scrolls only the current pager page back to the top; other
     * pages keep their offsets.
     */
    override fun scrollToTop() {
        scrollView.scrollTo(0, 0)
        // Takes ViewPager2's first child as its internal RecyclerView, and a different child type
        // makes this cast throw.
        val recyclerView = viewPager.getChildAt(0) as RecyclerView
        for (i in 0 until recyclerView.childCount) {
            val view = recyclerView.getChildAt(i)
            // Picks the page item whose adapter position equals currentItem, then scrolls the
            // first RecyclerView nested inside it.
            if (recyclerView.getChildAdapterPosition(view) == viewPager.currentItem) {
                val rv = findRecyclerView(view)
                rv?.scrollToPosition(0)
                break
            }
        }
    }

    /**
     * Depth-first, pre-order search. The view itself is returned if it is a RecyclerView;
     * otherwise the first RecyclerView among the children, or within a child's subtree, wins. A
     * non-ViewGroup gives null.
     */
    private fun findRecyclerView(view: View): RecyclerView? {
        if (view !is ViewGroup) {
            return null
        }
        if (view is RecyclerView) {
            return view
        }
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            if (child is RecyclerView) {
                return child
            } else if (child is ViewGroup) {
                findRecyclerView(child)?.let { return it }
            }
        }
        return null
    }

    override fun checkSetProviders() {

    }

    override fun getView(): View {
        return rootView
    }

    override fun showSkeletonContainer(provider: BaseDPCProvider) {
        // The skeleton provider itself is never shown here; any other provider goes through the
        // normal showProvider path.
        if (provider != mSkeletonProvider) {
            showProvider(provider)
        }
    }

    override fun hideSkeletonContainer(provider: BaseDPCProvider) {
        Skeleton.removeSkeleton()
    }

    override fun showLoadMoreLoading() {
        swipeToLoad.setLoadingMore(true)
    }

    override fun hideLoadMoreLoading() {
        swipeToLoad.setLoadingMore(false)
    }

    /**
     * If the provider already has a view, its stored holder is rebound at position 0 and the view
     * is made visible. Otherwise a visible, non-sticky view with margins is inserted into
     * scrollView. Loading, empty and error views were created hidden in rootView, so for them this
     * only flips visibility.
     */
    override fun showProvider(provider: BaseDPCProvider) {
        poster.post {
            try {
                print("showProvider:${provider.javaClass.name}")
                if (null != providerViewConfig[provider]) {
                    val holder =
                        providerViewConfig[provider]!!.getTag(R.id.tag_view_holder)
                    if (null != holder) {
                        (providerMap[provider] as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(
                            holder as RecyclerView.ViewHolder,
                            0
                        )
                    }
                    providerViewConfig[provider]!!.visibility = View.VISIBLE
                } else {
                    addViewToContainer(provider, scrollView, true, false, true, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun hideProvider(provider: BaseDPCProvider) {
        poster.post {
            print("hideProvider:${provider.javaClass.name}")
            // Providers that have no view yet are ignored.
            providerViewConfig[provider]?.visibility = View.GONE
        }
    }

    override fun getProviders(node: ContentType): List<ProviderWrapper> {
        // Only CONTENT returns wrappers, one per content provider with its config name, defaulting
        // to "" when no config exists; other node types get an empty list.
        if (node == ContentType.CONTENT) {
            return mContentProvider.asSequence().map {
                ProviderWrapper(
                    providerConfigMap[it]?.name ?: "",
                    it,
                    providerConfigMap[it]?.extParam,
                    providerConfigMap[it]?.node
                )
            }.toList()
        }
        return LinkedList()
    }

    private fun findViewIndex(provider: BaseDPCProvider): Int {
        // Gives -1 when no view is recorded, and indexOfChild also gives -1 when the view is not a
        // direct child of scrollView.
        val view = providerViewConfig[provider] ?: return -1
        return scrollView.indexOfChild(view)
    }

    override fun isProviderVisible(provider: BaseDPCProvider): Boolean {
        return providerViewConfig[provider]?.visibility == View.VISIBLE
    }

    override fun getAttachView(provider: BaseDPCProvider): View {
        // Throws if the provider has no recorded view.
        return providerViewConfig[provider]!!
    }

    override fun replaceAdapter(
        originalProvider: BaseDPCProvider,
        newAdapter: RecyclerView.Adapter<*>
    ) {
    }

    override fun showEmptyContainer(provider: BaseDPCProvider) {
        showProvider(provider)
    }

    override fun hideEmptyContainer(provider: BaseDPCProvider) {
        hideProvider(provider)
    }

    override fun showErrorContainer(provider: BaseDPCProvider) {
        showProvider(provider)
    }

    override fun hideErrorContainer(provider: BaseDPCProvider) {
        hideProvider(provider)
    }

    override fun showLoadingContainer(provider: BaseDPCProvider) {
        showProvider(provider)
    }

    override fun hideLoadingContainer(provider: BaseDPCProvider) {
        hideProvider(provider)
    }

    override fun showHeaderContainer() {
        mHeaderProvider?.let { showProvider(it) }
    }

    override fun hideHeaderContainer() {
        mHeaderProvider?.let { hideProvider(it) }
    }

    override fun showRefreshLoading() {
        swipeToLoad.setRefreshing(true)
    }

    override fun hideRefreshLoading() {
        if (!swipeToLoad.isRefreshEnabled()) {
            // Refresh is enabled only for the moment the refreshing state is cleared
            swipeToLoad.setRefreshEnabled(true)
            swipeToLoad.setRefreshing(false)
            swipeToLoad.setRefreshEnabled(false)
        } else {
            swipeToLoad.setRefreshing(false)
        }
    }

    override fun showContentView() {
        scrollView.visibility = View.VISIBLE
    }

    private fun getCurrentSelectedChild(): View? {
        // Returns the first child of the current page's item view. Any failure, such as no holder
        // bound yet for currentItem or an item view that is not a ViewGroup, yields null.
        return try {
            val recyclerView = viewPager.getChildAt(0) as RecyclerView
            val holder = recyclerView.findViewHolderForAdapterPosition(viewPager.currentItem)!!
            (holder.itemView as ViewGroup).getChildAt(0)
        } catch (ignore: Exception) {
            null
        }
    }

    private fun initHeaderLayout(rootView: ViewGroup) {
        mHeaderProvider?.let {
            // The header sits directly in rootView: visible, sticky, without margins and at
            // wrap-content height.
            addViewToContainer(it, rootView, true, true, false, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun initBackgroundLayout(rootView: ViewGroup) {
        print("initBackgroundLayout")
        // Visible at full height through the short overload, which applies margins and no
        // stickiness.
        mBackgroundProvider?.let { addViewToContainer(it, rootView, true) }
    }

    private fun initSkeletonLayout(rootView: ViewGroup) {
    }

    private fun initLoadingLayout(rootView: ViewGroup) {
        print("initLoadingLayout")
        // Loading, empty and error views start hidden at full height; their show and hide
        // container calls later only switch visibility.
        mLoadingProvider?.let { addViewToContainer(it, rootView, false) }
    }

    private fun initEmptyLayout(rootView: ViewGroup) {
        print("initEmptyLayout")
        mEmptyProvider?.let { addViewToContainer(it, rootView, false) }
    }

    private fun initErrorLayout(rootView: ViewGroup) {
        print("initErrorLayout")
        mErrorProvider?.let { addViewToContainer(it, rootView, false) }
    }

    private fun initContentLayout() {
        print("initContentLayout")
        // With no content providers or no context, nothing is built and the empty provider is
        // shown instead.
        if (mContentProvider.isNotEmpty() && mContext != null) {
            var stickyProvider: BaseDPCProvider? = null
            var pageProvider: BaseDPCProvider? = null
            // The "sticky" and "pages" config values are provider names, matched against each
            // provider's config name. For example, pages = "tabs" selects the provider whose
            // config name is "tabs" for the pager. When several providers share a name, the last
            // one visited wins.
            val sticky = mDSLTemplate?.container?.config?.getString("sticky") ?: ""
            val selectedPage = mDSLTemplate?.container?.config?.getString("pages") ?: ""
            mDSLTemplate?.container?.config?.apply {
                providerConfigMap.forEach { (provider, config) ->
                    if (sticky.isNotEmpty() && config.name == sticky) {
                        stickyProvider = provider
                    }

                    if (selectedPage.isNotEmpty() && config.name == selectedPage) {
                        pageProvider = provider
                    }
                }
            }

            // The pager is added before the other content views. Their index-0 inserts then place
            // them ahead of it, in reverse list order.
            mContentProvider.forEach {
                if (it == pageProvider) {
                    providerViewConfig[it] = viewPager
                    scrollView.addView(viewPager, ViewGroup.LayoutParams(-1, -1))
                    (viewPager.layoutParams as HomeScrollView2.LayoutParams).apply {
                        fillViewPort = true
                    }
                    initViewPager(viewPager, it)
                }
            }

            mContentProvider.forEach {
                if (it != pageProvider) {
                    addViewToContainer(it, scrollView, true, it == stickyProvider, true, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            }

            // Moves the pager to the last child index of scrollView.
            viewPager.bringToFront()
        } else {
            mEmptyProvider?.let { showEmptyContainer(it) }
        }
    }

    private fun initRefreshLayout(rootView: ViewGroup) {
        // scrollView is both the child and the swipe target, so pull gestures are judged against
        // its scroll state.
        swipeToLoad.addView(scrollView)
        swipeToLoad.setTargetView(scrollView)
        rootView.addView(swipeToLoad, ViewGroup.LayoutParams(-1, -1))
        if (null != mPullAnimationProvider) {
            // The pull-animation adapter creates one view holder of type 0 with swipeToLoad as
            // parent, and that holder's item view becomes the refresh header.
            providerMap[mPullAnimationProvider!!] =
                mPullAnimationProvider!!.getAdapter()
            val refreshHeader = (providerMap[mPullAnimationProvider!!]
                    as RecyclerView.Adapter<RecyclerView.ViewHolder>?)?.onCreateViewHolder(
                swipeToLoad,
                0
            )
            val headView = refreshHeader?.itemView
            val service = serviceOf<AbsHomeMenuService>()
            // When the menu service reports the AI assistant pull as on, every ImageView in the
            // header content gets the service's image (0 if the service is missing) and every
            // TextView gets the AI assistant string.
            if (service?.isAiAssistantPullEnabled() == true) {
                val headViews: LinearLayout? =
                    headView?.findViewById(com.calverex.smart.uispecs.R.id.pull_header_content)
                headViews?.getChildViews()?.forEach { vi ->
                    if (vi is ImageView) {
                        val service1 = serviceOf<AbsHomeMenuService>()
                        vi.setImageResource(
                            service1?.getAiAssistantImg()
                                ?: 0
                        )
                    }
                    if (vi is TextView) {
                        vi.text = getAppString(R.string.aiAssistant_deep_floor)
                    }
                }
            }
            swipeToLoad.setRefreshEnabled(true)
            swipeToLoad.setRefreshHeaderView(headView)
        } else {
            // Without a pull-animation provider refresh stays disabled, which is why
            // hideRefreshLoading briefly re-enables it.
            swipeToLoad.setRefreshEnabled(false)
        }
        // Decides whether the content can still scroll up, so the pull-to-refresh gesture is not taken
        swipeToLoad.setSwipeChildScroll { _, dx, dy ->
            val rightOffset = (viewPager.top - scrollView.scrollY).toFloat()
            if (dy > rightOffset) {
                if (scrollView.scrollY > 0) {
                    return@setSwipeChildScroll true
                } else {
                    getCurrentSelectedChild()?.let {
                        return@setSwipeChildScroll it.canScrollVertically(-1)
                    }
                    return@setSwipeChildScroll false
                }
            } else {
                if (scrollView.scrollY > 0) {
                    return@setSwipeChildScroll true
                }
            }
            false
        }

        swipeToLoad.setOnRefreshListener {
            reloadContainer()
        }
        // Load-more is turned off here, so showLoadMoreLoading only changes the indicator state.
        swipeToLoad.setLoadMoreEnabled(false)
    }

    private fun initViewPager(viewPager: ViewPager2, provider: BaseDPCProvider) {
        print("initViewPager")
        // Registers the pager with the shared data source so tab views elsewhere can drive and
        // follow it.
        viewPagerDataSource?.get()?.setViewPager(viewPager)
        providerViewConfig[provider] = viewPager
        // Keeps one page on each side of the current one attached.
        viewPager.offscreenPageLimit = 1
        providerMap[provider] = provider.getAdapter()
        viewPager.adapter = providerMap[provider]
        // A tab selection from the data source moves the pager to that page.
        viewPagerDataSource?.get()?.setTabChangeCallback(object : OnTab2ChangeCallback {
            override fun onTabSelected(position: Int) {
                viewPager.currentItem = position
            }
        })
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Each page event is reposted to the main handler, and the data source's callback
                // is read at dispatch time, so a callback swapped in later still receives events.
                poster.post {
                    viewPagerDataSource?.get()?.getViewPageCallback()?.onPageScrolled(
                        position,
                        positionOffset,
                        positionOffsetPixels
                    )
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                poster.post {
                    viewPagerDataSource?.get()?.getViewPageCallback()?.onPageScrollStateChanged(state)
                }
            }

            override fun onPageSelected(position: Int) {
                poster.post {
                    viewPagerDataSource?.get()?.getViewPageCallback()?.onPageSelected(position)
                }
            }
        })
    }

    /**
     * Shorthand that adds a non-sticky view with margins.
     */
    private fun addViewToContainer(provider: BaseDPCProvider, rootView: ViewGroup, needVisible: Boolean, height: Int = ViewGroup.LayoutParams.MATCH_PARENT) {
        addViewToContainer(provider, rootView, needVisible, false, true, height)
    }

    /**
     * Inserts the provider's view into rootView at index 0 and records it in providerViewConfig.
     */
    private fun addViewToContainer(
        provider: BaseDPCProvider,
        rootView: ViewGroup,
        needVisible: Boolean,
        isSticky: Boolean,
        withMargin: Boolean,
        height: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    ) {
        print("addViewToContainer: ${provider.javaClass.name}")
        // The adapter is created and its ProviderObserver registered only once per provider; later
        // calls reuse that adapter, so the observer is never attached twice.
        if (null == providerMap[provider]) {
            providerMap[provider] = provider.getAdapter()
            providerMap[provider]!!.registerAdapterDataObserver(
                ProviderObserver(
                    providerMap[provider]!!,
                    provider,
                    this@HomeDpcContainer
                )
            )
        }

        ((providerMap[provider] as RecyclerView.Adapter<RecyclerView.ViewHolder>).getViews(rootView) ?: return).apply {
            providerViewConfig[provider] = this
            if (layoutParams == null) {
                // A view without params gets full width and the given height.
                rootView.addView(this, 0, ViewGroup.LayoutParams(-1, height))
            } else {
                layoutParams.width = -1
                // Existing params keep a positive height; zero or negative values, including
                // MATCH_PARENT and WRAP_CONTENT, are replaced by the given height.
                if (layoutParams.height <= 0) {
                    layoutParams.height = height
                }
                rootView.addView(this, 0)
            }
            if (layoutParams is HomeScrollView2.LayoutParams) {
                val layoutParams = layoutParams as HomeScrollView2.LayoutParams
                var auto = true
                providerConfigMap[provider]?.extParam?.config?.apply {
                    // Only left and right cardPadding become margins; top and bottom only log a
                    // warning.
                    getJSONObject("cardPadding")?.apply {
                        getString("left")?.let {
                            layoutParams.leftMargin = DimenParser.parse(it)
                        }
                        getString("right")?.let {
                            layoutParams.rightMargin = DimenParser.parse(it)
                        }
                        getString("top")?.let {
                            L.w("TYDPCContainer", "${javaClass.simpleName} top margin will be ignored")
                        }
                        getString("bottom")?.let {
                            L.w("TYDPCContainer", "${javaClass.simpleName} bottom margin will be ignored")
                        }
                        // autoPadding set to false turns off the default vertical margins below.
                        getBoolean("autoPadding")?.apply {
                            auto = this
                        }
                    }
                }
                // Vertical margins are set to the P2 dimension only when the caller asks for
                // margins and the config has not turned them off.
                if (withMargin && auto) {
                    layoutParams.topMargin = DimenParser.parse("@dimen(P2)")
                    layoutParams.bottomMargin = DimenParser.parse("@dimen(P2)")
                }
                layoutParams.sticky = isSticky
                // Stores the provider's index in mContentProvider, which stays independent of the
                // reversed child order; for providers outside that list it is -1.
                layoutParams.position = mContentProvider.indexOf(provider)
            }
            if (layoutParams is HomeContainerLayoutParams) {
                (layoutParams as HomeContainerLayoutParams).sticky = isSticky
            }
            // needVisible false adds the view as GONE, so it takes no space until shown.
            visibility = if (needVisible) View.VISIBLE else View.GONE
        }
    }
}
