/*
 * Builds a panel's view tree from a layout with header, background and content areas. Loading,
 * empty, error and skeleton layers are stacked over the content, with pull-to-refresh and
 * load-more on a swipe layout, and each part is fed by a provider's RecyclerView adapter. The call
 * order is init to inflate the root, then getView to build the containers, then onViewCreated to
 * start a reload. Content providers share one ConcatAdapter and RecyclerView, bound by a subclass
 * through bindContentProviders. Providers can be hidden, shown or replaced; the hide and show
 * paths swap a placeholder adapter in and out at the provider's position.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.dpcore.R
import com.calverex.smart.dpcore.bean.CheckSetProviderWrapper
import com.calverex.smart.dpcore.bean.ConfigWrapper
import com.calverex.smart.dpcore.bean.DSLTemplate
import com.calverex.smart.dpcore.bean.ExtParam
import com.calverex.smart.dpcore.bean.ProviderWrapper
import com.calverex.smart.uispecs.component.SwipeToLoadLayout
import java.util.LinkedList

abstract class BaseDslPanel : DpcContainer() {
    /** 根View */
    private var rootView: ViewGroup? = null

    /** 骨架 View */
    private var skeletonView: View? = null

    /** 加载中 View */
    private var loadingView: View? = null

    /** 空视图 */
    private var emptyView: View? = null

    /** 错误 View */
    private var errorView: View? = null

    /** 下拉刷新 View */
    private var swipeLayout: SwipeToLoadLayout? = null

    /** 是否禁用加载更多 */
    private var loadMoreDisabled = false

    /** 检查设置的 ProviderWrapper */
    private var pendingCheckSet: CheckSetProviderWrapper? = null

    /** 头部容器 View */
    private var headerView: RecyclerView? = null

    /** 上层容器View */
    private var contentView: View? = null

    /** 内容区域 Adapter */
    private var concatAdapter: ConcatAdapter? = null

    /** 内容区域 RecyclerView */
    private var contentRecyclerView: RecyclerView? = null

    /** Provider 对应的 Adapter 和 View 的 Map */
    private var providerPairMap: HashMap<BaseDPCProvider, Pair<ConcatAdapter, RecyclerView>> = HashMap()


    private val loadingProviders = HashSet<BaseDPCProvider>()

    /**
     * Providers that currently want the empty layer; the layer is hidden only once this set is
     * empty.
     */
    private val emptyProviders = HashSet<BaseDPCProvider>()

    private val errorProviders = HashSet<BaseDPCProvider>()

    /**
     * Providers that currently want the skeleton layer; it works the same way as emptyProviders.
     */
    private val skeletonProviders = HashSet<BaseDPCProvider>()



    /**
     * The background list fills its FrameLayout and is inserted at child index 0, so it sits
     * beneath any other children of that container.
     */
    private fun addBackgroundContainer() {
        mBackgroundProvider?.let { provider ->
            mContext?.let { context ->
                val bgContainer = rootView?.findViewById<FrameLayout>(R.id.bg_container)
                val r = RecyclerView(context)
                providerMap[provider] = provider.adapter
                r.itemAnimator = null
                r.layoutManager = LinearLayoutManager(context)
                r.adapter = providerMap[provider]
                bgContainer?.addView(
                    r, 0, ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            }
        }
    }

    /**
     * The empty layer is added to the content container after the content block, so it is drawn
     * above it. Its starting visibility depends on whether any content provider exists.
     */
    private fun addEmptyContainer() {
        mEmptyProvider?.let { provider ->
            mContext?.let { context ->
                val emptyContainer =
                    rootView?.findViewById<RelativeLayout>(R.id.content_container)
                val r = RecyclerView(context)
                emptyView = r
                providerMap[provider] = provider.adapter
                r.itemAnimator = null
                r.layoutManager = LinearLayoutManager(context)
                r.adapter = providerMap[provider]
                emptyContainer?.addView(
                    r, ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                emptyView?.visibility =
                    if (mContentProvider.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * The error layer covers the content area like the empty layer, but it always starts hidden.
     */
    private fun addErrorContainer() {
        mErrorProvider?.let { provider ->
            mContext?.let { context ->
                val emptyContainer =
                    rootView?.findViewById<RelativeLayout>(R.id.content_container)
                val r = RecyclerView(context)
                errorView = r
                providerMap[provider] = provider.adapter
                r.itemAnimator = null
                r.layoutManager = LinearLayoutManager(context)
                r.adapter = providerMap[provider]
                emptyContainer?.addView(
                    r, ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                errorView?.visibility = View.GONE
            }
        }
    }

    /**
     * The header gets its own ConcatAdapter, which is recorded in providerPairMap. hideProvider
     * and showProvider can then swap the header adapter like a content adapter.
     */
    private fun addHeaderContainer() {
        mHeaderProvider?.let { provider ->
            mContext?.let { context ->
                val headerContainer = rootView?.findViewById<LinearLayout>(R.id.header_container)
                headerView = RecyclerView(context)
                providerMap[provider] = provider.adapter
                val adapter =
                    ConcatAdapter(providerMap[provider])
                providerPairMap[provider] = Pair(adapter, headerView!!)
                headerView?.adapter = adapter
                headerView?.itemAnimator = null
                headerView?.layoutManager = LinearLayoutManager(context)
                headerContainer?.addView(
                    headerView,
                    0,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
            }
        }
    }

    /**
     * With no content providers or no context, no content block is built and the method returns
     * early. addEmptyContainer then makes the empty layer visible from the same empty-list check.
     */
    private fun addContentContainers() {
        if (mContentProvider.isEmpty() || mContext == null) {
            emptyView?.visibility = View.VISIBLE
            return
        }
        for (provider in mContentProvider) {
            //加入adapter
            providerMap[provider] = provider.adapter
        }

        // The block comes from the subclass and starts GONE; showContentView reveals it.
        val blockLayout = createContentView()
        blockLayout.visibility = View.GONE
        val parentContainer = rootView?.findViewById<RelativeLayout>(R.id.content_container)
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        parentContainer?.addView(blockLayout, params)

        contentView = blockLayout
    }

    private fun addLoadingContainer() {
        mLoadingProvider?.let { provider ->
            mContext?.let { context ->
                val loadingContainer =
                    rootView?.findViewById<RelativeLayout>(R.id.content_container)
                val r = RecyclerView(context)
                loadingView = r
                providerMap[provider] = provider.adapter
                r.itemAnimator = null
                r.layoutManager = LinearLayoutManager(context)
                r.adapter = providerMap[provider]
                loadingContainer?.addView(
                    r, ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                loadingView?.visibility = View.GONE
            }
        }
    }

    /**
     * 下拉刷新
     */
    private fun setupSwipeLayout() {
        // swipeLayout!! below throws if the inflated layout has no swipe_load_layout view.
        swipeLayout = rootView?.findViewById(R.id.swipe_load_layout)
        val mPullAnimationProvider = mPullAnimationProvider
        var headerView: View? = null
        if (mPullAnimationProvider != null) {
            providerMap[mPullAnimationProvider] = mPullAnimationProvider.adapter
            // The pull-animation adapter is asked for a view holder of type 0, with the swipe
            // layout as parent. Its itemView becomes the refresh header, so only that one item
            // view is ever used.
            val headViewHolder =
                providerMap[mPullAnimationProvider]?.onCreateViewHolder(swipeLayout!!, 0)
            headerView = headViewHolder?.itemView
            swipeLayout?.setRefreshEnabled(true)
            swipeLayout?.setRefreshHeaderView(headerView)
        } else {
            swipeLayout?.setRefreshEnabled(false)
        }
        // A pull refresh calls reloadContainer with no skip list.
        swipeLayout?.setOnRefreshListener { reloadContainer() }
        val loadMoreProvider = mLoadMoreProvider
        if (loadMoreProvider != null) {
            providerMap[loadMoreProvider] = loadMoreProvider.adapter
            val loadViewHolder =
                providerMap[loadMoreProvider]?.onCreateViewHolder(swipeLayout!!, 0)
            val loadView = loadViewHolder?.itemView
            swipeLayout?.setLoadMoreEnabled(true)
            swipeLayout?.setLoadMoreFooterView(loadView)
            // A footer exists, but load-more is turned off until some provider in
            // providerConfigMap reports isSupportLoadMore.
            if (getLoadMoreProviders().isEmpty()) {
                disableLoadMore()
            }
        } else {
            swipeLayout?.setLoadMoreEnabled(false)
        }
        // Only the first load-more-capable provider, in the key set's iteration order, is asked to
        // load more per pull. If none remain, the footer is turned off.
        swipeLayout?.setOnLoadMoreListener {
            val loadMoreProviders =
                providerConfigMap.keys.filter { p: BaseDPCProvider -> p.isSupportLoadMore }
                    .toList()
            if (loadMoreProviders.isNotEmpty()) {
                val provider: BaseDPCProvider = loadMoreProviders[0]
                provider.loadMoreProvider()
            } else {
                disableLoadMore()
            }
        }
    }

    /**
     * 骨架屏
     */
    private fun addSkeletonContainer() {
        mSkeletonProvider?.let { provider ->
            mContext?.let { context ->
                val skeletonContainer =
                    rootView?.findViewById<RelativeLayout>(R.id.content_container)
                val r = RecyclerView(context)
                skeletonView = r
                providerMap[provider] = provider.adapter
                r.itemAnimator = null
                r.layoutManager = LinearLayoutManager(context)
                r.adapter = providerMap[provider]
                skeletonContainer?.addView(
                    r, ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            }
        }
    }

    //仅用于ContentView中的adapter
    private fun removeProviders(removeList: List<BaseDPCProvider>) {
        // An adapter is detached from its ConcatAdapter only when the provider had both an adapter
        // and a pair entry. In every case the provider is dropped from all three maps.
        removeList.forEach { provider ->
            val adapter = providerMap.remove(provider)
            providerConfigMap.remove(provider)
            val pair = providerPairMap.remove(provider)
            if (pair != null && adapter != null) {
                pair.first.removeAdapter(adapter)
            }

        }
    }

    /**
     * Each new provider is configured in this order: its config is stored, with a default
     * ConfigWrapper and ExtParam if none was given, then onCreate runs, then the adapter is read,
     * then onViewCreated runs. Every new provider is attached to the shared content pair.
     */
    private fun addProviders(
        addList: List<BaseDPCProvider>,
        map: Map<BaseDPCProvider, ConfigWrapper>
    ) {
        addList.forEach { provider ->
            val configWrapper = map[provider]
            providerConfigMap[provider] = configWrapper ?: ConfigWrapper()
            provider.onCreate(
                mContext,
                this,
                configWrapper?.extParam ?: ExtParam()
            )
            val adapter = provider.adapter
            provider.onViewCreated()
            providerMap[provider] = adapter
            val pair =
                createConcatPair()
            providerPairMap[provider] = pair
        }
    }


    /**
     * 将提供的新提供者设置到当前 DslPanel 实例中。
     * 只能添加到Content区域
     *
     * @param node 子容器类型，仅 CONTENT 有效。
     * @param newProviders 当前需要替换到容器中的提供者人列表。
     * @return 返回 `true` 表示更新成功，`false` 表示无效的容器类型。
     */
    private fun setContentProviders(
        node: ContentType,
        newProviders: List<ProviderWrapper>
    ): Boolean {
        // Only CONTENT is handled. Any other node returns false, and applyProviders then skips the
        // reload.
        return when (node) {
            ContentType.CONTENT -> {
                // If the same provider appears twice, associate keeps the config of its last
                // occurrence.
                val middleMap = newProviders.associate { w ->
                    w.provider to ConfigWrapper(w.name, w.extParam, w.node)
                }

                val newMiddle = newProviders.map { it.provider }.toList()

                // This is a set difference by identity of provider. Example: current [A, B], new
                // [B, C]; toAdd is [C] and toRemove is [A], while B keeps its existing adapter and
                // config.
                val toAdd = newMiddle.subtract(mContentProvider).toList()
                val toRemove = mContentProvider.subtract(newMiddle).toList()

                removeProviders(toRemove)

                addProviders(toAdd, middleMap)

                // The list is rebuilt from newProviders so that the stored order follows the
                // caller's order, not the old order.
                mContentProvider.clear()
                newProviders.forEach {
                    mContentProvider.add(it.provider)
                }

                //重新设置包装类
                val concatPair =
                    newProviders.firstOrNull()?.provider?.let { providerPairMap[it] }
                val cConcatAdapter = concatPair?.first
                cConcatAdapter?.apply {
                    val adapters = this.adapters
                    adapters.forEach { adapter ->
                        cConcatAdapter.removeAdapter(adapter)
                    }
                }
                //重新设置
                newProviders.forEach { provider ->
                    val p = providerMap[provider.provider]
                    if (p != null) {
                        cConcatAdapter?.addAdapter(p)
                    }
                }

                true
            }

            else -> false
        }
    }

    /**
     * The skip list is handed to reloadContainer as plain providers, and only after a successful
     * CONTENT update.
     */
    private fun applyProviders(
        node: ContentType,
        sets: List<ProviderWrapper>,
        skipDelegate: List<ProviderWrapper>
    ) {
        if (setContentProviders(node, sets)) {
            reloadContainer(skipDelegate.map { it.provider })
        }
    }

    /**
     * Requires bindContentProviders to have run first; otherwise either !! throws
     * NullPointerException.
     */
    private fun createConcatPair(): Pair<ConcatAdapter, RecyclerView> {
        val pair: Pair<ConcatAdapter, RecyclerView> =
            Pair(concatAdapter!!, contentRecyclerView!!)
        return pair
    }

    /**
     * 获取所有要加载更多的Provider
     */
    private fun getLoadMoreProviders(): List<BaseDPCProvider> {
        // Derived from providerConfigMap each time it is called, so it reflects providers added or
        // removed since the last call.
        return providerConfigMap.keys.filter { p: BaseDPCProvider -> p.isSupportLoadMore }.toList()
    }

    /**
     * The reload runs after the superclass hook, so it starts only once the view setup there has
     * finished.
     */
    override fun onViewCreated() {
        super.onViewCreated()

        this.reloadContainer()
    }

    /**
     * 重新设置Provider
     */
    override fun checkSetProviders() {
        // This applies the request deferred by setProviders during a reload, then clears the slot.
        // Only the latest deferred request exists, because each new one overwrote the one before.
        this.pendingCheckSet?.let {
            applyProviders(it.node, it.list, it.skipList)
            this.pendingCheckSet = null
        }
    }


    /**
     * 获取内容区域的 [ProviderWrapper] 列表，其他容器类型返回空列表。
     */
    override fun getProviders(node: ContentType): List<ProviderWrapper> {
        return when (node) {
            // The wrappers are rebuilt from providerConfigMap; a provider without config gets an
            // empty name and null extParam and node.
            ContentType.CONTENT -> mContentProvider.map { provider ->
                ProviderWrapper(
                    providerConfigMap[provider]?.name ?: "",
                    provider,
                    providerConfigMap[provider]?.extParam,
                    providerConfigMap[provider]?.node
                )
            }.toList()

            else -> LinkedList()
        }
    }

    /**
     * 获取 子容器View
     */
    fun getContentView(): View? {
        return contentView
    }

    /**
     * 获取 子容器View
     */
    override fun getAttachView(provider: BaseDPCProvider): View {
        // The !! throws for any provider without a pair entry, such as the background, skeleton,
        // empty, loading or error providers.
        return providerPairMap[provider]!!.second
    }

    /**
     * 构建各个容器并返回根 View
     */
    override fun getView(): View? {
        // 初始化 swipeLayout
        setupSwipeLayout()
        // 头部容器
        addHeaderContainer()
        // 背景容器
        addBackgroundContainer()
        // 内容容器
        addContentContainers()
        // 骨架屏容器
        addSkeletonContainer()
        // 空布局容器
        addEmptyContainer()
        // 加载中容器
        addLoadingContainer()
        // 错误容器
        addErrorContainer()

        return rootView
    }


    /**
     * The layer is hidden only after the last provider that asked for it withdraws. Example: A and
     * B show empty; A hides and it stays visible; B hides and it goes. The change is posted to the
     * root view's message queue.
     */
    override fun hideEmptyContainer(provider: BaseDPCProvider) {
        emptyProviders.remove(provider)
        if (emptyProviders.isEmpty()) {
            rootView?.post {
                emptyView?.visibility = View.GONE
            }
        }
    }

    /**
     * The footer spinner stops. If no provider still supports load-more, the footer is then
     * disabled.
     */
    override fun hideLoadMoreLoading() {
        val swipeLayout = this.swipeLayout
        swipeLayout?.setLoadingMore(false)
        if (getLoadMoreProviders().isEmpty()) {
            disableLoadMore()
        }
    }

    /**
     * 隐藏Provider，用空 Adapter 替换其 Adapter。
     */
    override fun hideProvider(provider: BaseDPCProvider) {
        // The change is posted to run on the UI thread later, and nothing happens if the
        // provider's adapter is not currently attached. For a content provider, the placeholder
        // goes at the provider's index in mContentProvider, so the positions of the other sections
        // stay the same.
        rootView?.post {
            val adapter = providerMap[provider] ?: return@post
            val pair = providerPairMap[provider] ?: return@post
            val listAdapter = pair.first.adapters
            if (listAdapter.contains(adapter)) {
                if (provider == mHeaderProvider) {
                    pair.first.removeAdapter(adapter)
                    pair.first.addAdapter(EmptyAdapterProvider.emptyAdapterFactory.create())
                } else if (mContentProvider.contains(provider)) {
                    val index = mContentProvider.indexOf(provider)
                    pair.first.removeAdapter(adapter)
                    pair.first.addAdapter(
                        index,
                        EmptyAdapterProvider.emptyAdapterFactory.create()
                    )
                }
            }
        }
    }

    override fun hideRefreshLoading() {
        val swipeLayout = this.swipeLayout
        // When refresh is disabled, it is briefly enabled so that setRefreshing(false) is issued
        // in the enabled state, then disabled again.
        if (swipeLayout?.isRefreshEnabled == false) {
            swipeLayout.setRefreshEnabled(true)
            swipeLayout.setRefreshing(false)
            swipeLayout.setRefreshEnabled(false)
        } else {
            swipeLayout?.setRefreshing(false)
        }
        // Stopping a refresh re-enables load-more whenever some provider supports it, undoing any
        // earlier disableLoadMore.
        if (getLoadMoreProviders().isNotEmpty()) {
            enableLoadMore()
        }
    }

    override fun hideSkeletonContainer(provider: BaseDPCProvider) {
        skeletonProviders.remove(provider)
        if (skeletonProviders.isEmpty()) {
            rootView?.post {
                skeletonView?.visibility = View.GONE
            }
        }
    }

    override fun init(mContext: Context, mDSLTemplate: DSLTemplate) {
        super.init(mContext, mDSLTemplate)
        // The layout is inflated with no parent, so it has no layout params from a container.
        // MATCH_PARENT (-1) is set for both sides here, and getView looks up every container under
        // this root.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.dsl_panel_container, null) as ViewGroup
        rootView!!.layoutParams = ViewGroup.LayoutParams(-1, -1)
    }

    /**
     * Visible means the provider's real adapter is currently in its ConcatAdapter. Providers
     * without a pair entry always report false.
     */
    override fun isProviderVisible(provider: BaseDPCProvider): Boolean {
        val mapProvider = providerMap[provider] ?: return false
        val pair = providerPairMap[provider] ?: return false
        val listAdapter = pair.first.adapters
        return listAdapter.contains(mapProvider)
    }

    /**
     * 将内容区域的 RecyclerView 及其 ConcatAdapter 绑定到给定的 Provider。
     */
    fun bindContentProviders(contents: List<BaseDPCProvider>, mContentRVList: RecyclerView) {
        // The cast throws if the RecyclerView's adapter is not a ConcatAdapter. Each given
        // provider is paired with the same adapter and view, and these are also saved for
        // providers added later.
        concatAdapter = mContentRVList.adapter as ConcatAdapter
        contentRecyclerView = mContentRVList


        contents.forEach {
            providerPairMap[it] = Pair(concatAdapter!!, mContentRVList)
        }
    }

    /**
     * Builds the content block that addContentContainers adds under the overlay layers.
     */
    abstract fun createContentView(): View

    /**
     * The flag and the swipe layout's load-more switch are changed together so they stay in
     * agreement.
     */
    protected fun disableLoadMore() {
        loadMoreDisabled = true
        swipeLayout?.setLoadMoreEnabled(false)
    }

    protected fun enableLoadMore() {
        loadMoreDisabled = false
        swipeLayout?.setLoadMoreEnabled(true)
    }

    fun getProviderAdapters(contents: List<BaseDPCProvider>): List<RecyclerView.Adapter<*>?> {
        // Providers without a mapped adapter are left out, and the rest keep the order of
        // contents.
        return contents.filter { p -> providerMap[p] != null }.map { p -> providerMap[p] }.toList()
    }

    protected fun getProviderPairMap(): HashMap<BaseDPCProvider, Pair<ConcatAdapter, RecyclerView>> {
        return providerPairMap
    }

    override fun setProviders(node: ContentType, list: List<ProviderWrapper>) {
        // Delegates with an empty skip list.
        setProviders(node, list, ArrayList())
    }

    override fun showContentView() {
        contentView?.visibility = View.VISIBLE
    }

    /**
     * Each call records the provider and makes the layer visible; see hideEmptyContainer for when
     * it goes away.
     */
    override fun showEmptyContainer(provider: BaseDPCProvider) {
        emptyProviders.add(provider)
        rootView?.post {
            emptyView?.visibility = View.VISIBLE
        }
    }

    override fun showLoadMoreLoading() {
        val swipeLayout = this.swipeLayout
        swipeLayout?.setLoadingMore(true)
    }

    /**
     * 显示Provider，用其 Adapter 替换空 Adapter。
     */
    override fun showProvider(provider: BaseDPCProvider) {
        // The change is posted to the UI thread and does nothing if the real adapter is already
        // attached. For a content provider, the adapter at its index is replaced. Example: content
        // [A, B, C] with B hidden gives [a, empty, c]; showing B removes index 1 and inserts b
        // there, giving [a, b, c].
        rootView?.post {
            val adapter = providerMap[provider] ?: return@post
            val pair = providerPairMap[provider] ?: return@post
            val listAdapter = pair.first.adapters
            if (listAdapter.contains(adapter)) {
                return@post
            } else {
                if (provider == mHeaderProvider) {
                    pair.first.removeAdapter(EmptyAdapterProvider.emptyAdapterFactory.create())
                    pair.first.addAdapter(adapter)
                } else if (mContentProvider.contains(provider)) {
                    val index = mContentProvider.indexOf(provider)
                    pair.first.removeAdapter(pair.first.adapters[index])
                    pair.first.addAdapter(index, adapter)
                }
            }
        }
    }

    override fun showRefreshLoading() {
        val swipeLayout = this.swipeLayout
        swipeLayout?.setRefreshing(true)
    }

    /**
     * Works like showEmptyContainer, but for the skeleton layer and its own provider set.
     */
    override fun showSkeletonContainer(provider: BaseDPCProvider) {
        skeletonProviders.add(provider)
        rootView?.post {
            skeletonView?.visibility = View.VISIBLE
        }
    }

    protected fun isLoadMoreDisabled(): Boolean {
        return loadMoreDisabled
    }

    protected fun getRootView(): ViewGroup? {
        return rootView
    }

    protected fun getSwipeLayout(): SwipeToLoadLayout? {
        return swipeLayout
    }

    override fun setProviders(
        node: ContentType,
        list: List<ProviderWrapper>,
        skipList: List<ProviderWrapper>
    ) {
        // While a reload is running, the request is stored instead of applied, replacing any
        // earlier pending one. checkSetProviders applies it later.
        if (reloading.get()) {
            pendingCheckSet = CheckSetProviderWrapper(node, list, skipList)
        } else {
            applyProviders(node, list, skipList)
        }
    }
}
