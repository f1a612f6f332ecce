/*
 * Hosts a page built from a DSLTemplate. init resolves each template slot and content entry to a
 * provider or plugin through ProviderFactory, keeping providers with their config in
 * providerConfigMap and plugins in mPluginsMap. Lifecycle and activity-result calls go to plugins
 * first, then providers, in insertion order. reloadContainer asks every plugin and provider to
 * reload, and each one answers through refreshProvider. refreshProvider counts finished items on
 * the main thread and binds the adapters from providerMap only once every item has reported.
 * Subclasses supply the views and the abstract hooks, and init must run before onCreate, since
 * onCreate hands the proxy and context built in init to every item.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.dpcore.bean.ConfigWrapper
import com.calverex.smart.dpcore.bean.DSLNodeType
import com.calverex.smart.dpcore.bean.DSLTemplate
import com.calverex.smart.dpcore.bean.ExtParam
import com.calverex.smart.dpcore.bean.ProviderWrapper
import com.calverex.smart.dpcore.container.base.IContainer
import com.calverex.smart.dpcore.container.base.IContainerLifecycle
import com.calverex.smart.dpcore.datasource.IDataSourceManager
import com.calverex.smart.dpcore.plugin.AbstractDPCPlugin
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

abstract class DpcContainer : IContainer, IContainerLifecycle {
    companion object {
        const val TAG = "TYDPCContainer"
    }

    /**
     * Created in init and handed to every plugin and provider in onCreate, so it is null until
     * init has run.
     */
    private var containerProxy: ContainerProxy? = null
    var mContext: Context? = null
    protected var mFragment: Fragment? = null
    protected var mDSLTemplate: DSLTemplate? = null
    protected var mHeaderProvider: BaseDPCProvider? = null
    protected var mBackgroundProvider: BaseDPCProvider? = null
    protected var mEmptyProvider: BaseDPCProvider? = null
    protected var mErrorProvider: BaseDPCProvider? = null
    protected var mLoadingProvider: BaseDPCProvider? = null
    protected var mPullAnimationProvider: BaseDPCProvider? = null
    protected var mLoadMoreProvider: BaseDPCProvider? = null
    protected var mSkeletonProvider: BaseDPCProvider? = null
    /**
     * Bound to the main looper, so the bookkeeping in refreshProvider always runs on the UI
     * thread; onDestroy drops any posts still queued.
     */
    protected val mHandler: Handler = Handler(Looper.getMainLooper())
    protected val mDatasource: DataSourceRegistry = DataSourceRegistry()
    protected val mDatasourceManager: DatasourceManager =
        DatasourceManager(mDatasource)
    /**
     * Content providers in template order; names the factory cannot resolve are logged and left
     * out.
     */
    protected var mContentProvider: LinkedList<BaseDPCProvider> = LinkedList()
    /**
     * Plugins with their config, in a LinkedHashMap so lifecycle calls reach them in template
     * order.
     */
    var mPluginsMap: LinkedHashMap<AbstractDPCPlugin, ConfigWrapper> =
        LinkedHashMap()
    /**
     * Adapter for each provider, read when binding data; a provider without an entry here is
     * skipped by the bind steps in refreshProvider.
     */
    protected val providerMap: HashMap<BaseDPCProvider, RecyclerView.Adapter<*>> =
        HashMap()
    /**
     * Every resolved provider: slot providers first in the fixed order used by init, then content.
     * Its size is the number of provider reports a full load waits for.
     */
    val providerConfigMap: LinkedHashMap<BaseDPCProvider, ConfigWrapper> =
        LinkedHashMap()
    /**
     * Providers that have reported through refreshProvider since the last reload; compared against
     * providerConfigMap.size to detect a complete load.
     */
    private val providerLoaded: HashSet<BaseDPCProvider> = HashSet()
    /**
     * Same as providerLoaded but for plugins, compared against mPluginsMap.size.
     */
    private val pluginLoaded: HashSet<BaseDPCProvider> = HashSet()
    /**
     * True from the start of a reload until the last pending item reports; while it is set, both
     * reloadContainer overloads return at once.
     */
    protected val reloading: AtomicBoolean =
        AtomicBoolean(false)
    /**
     * Stays true until the first complete load, which shows the content view and hides the
     * skeleton; it is also passed to reloadProvider.
     */
    private val firstLoad: AtomicBoolean =
        AtomicBoolean(true)
    /**
     * Start time of the latest reload per provider, in uptime milliseconds, read by
     * trackStatisticsTime.
     */
    private var timeStatisticsMap: HashMap<BaseDPCProvider, Long> =
        HashMap()

    /**
     * Ends the host only when the context is an Activity; any other context, or none, makes this a
     * no-op.
     */
    @CallSuper
    open fun closeContainer() {
        (mContext as? Activity)?.finish()
    }

    /**
     * Open so a subclass can return a different adapter that combines several providers under the
     * original one.
     */
    open fun createMultiProviderProxy(
        originalProvider: BaseDPCProvider,
        originalContainer: IContainer,
        providers: List<BaseDPCProvider>
    ): BaseProviderAdapter {
        return MultiProviderAdapter(originalProvider, originalContainer, providers)
    }

    /**
     * Returns whatever ProviderFactory resolves for the name, or null; the result is not
     * registered with this container.
     */
    fun createProvider(name: String): BaseDPCProvider? {
        return ProviderFactory.getInstance().getProvider(name)
    }

    /**
     * Shares a data source under the given key through the registry; the unkeyed overload further
     * down leaves the keying to the registry.
     */
    fun <S, F> createShareDataSource(
        key: String,
        iShareDataSource: ShareDataSourceSupplier<S, F>
    ): DataSourceHandle<S, F> {
        return mDatasource.share(
            key,
            iShareDataSource
        )
    }

    open fun <S, F> createShareDataSourceToWhiteList(
        iShareDataSource: ShareDataSourceSupplier<S, F>
    ): DataSourceHandle<S, F> {
        return mDatasource.shareToWhiteList(iShareDataSource)
    }

    /**
     * Each result is a clone, so callers can change it without altering the template. Only CONTENT
     * uses the provider argument, looking up the node stored for it in init. A provider with no
     * entry in providerConfigMap yields null, as does any slot the template leaves empty.
     */
    override fun getDSLNode(
        type: DSLNodeType,
        provider: BaseDPCProvider
    ): DSLTemplate.Config? {
        return when (type) {
            DSLNodeType.HEADER -> mDSLTemplate?.header?.clone()
            DSLNodeType.CONTENT -> providerConfigMap[provider]?.node?.clone()
            DSLNodeType.CONTAINER -> mDSLTemplate?.container?.clone()
            DSLNodeType.BACKGROUND -> mDSLTemplate?.background?.clone()
            DSLNodeType.EMPTY_PAGE -> mDSLTemplate?.emptyPage?.clone()
            DSLNodeType.ERROR_PAGE -> mDSLTemplate?.errorPage?.clone()
            DSLNodeType.LOADING_PAGE -> mDSLTemplate?.loadingPage?.clone()
            DSLNodeType.PULL_ANIMATION -> mDSLTemplate?.pullAnimation?.clone()
            DSLNodeType.LOAD_MORE -> mDSLTemplate?.loadMore?.clone()
            DSLNodeType.SKELETON -> mDSLTemplate?.skeleton?.clone()
        }
    }

    override val dataSourceManager: IDataSourceManager
        get() = mDatasourceManager

    override val fragment: Fragment?
        get() = mFragment

    open fun hideLoadMoreLoading() {}
    protected open fun hideRefreshLoading() {}

    /** Hooks a container with its own views for these pages overrides; the base shows nothing. */
    open fun replaceAdapter(originalProvider: BaseDPCProvider, newAdapter: RecyclerView.Adapter<*>) {}
    open fun showErrorContainer(provider: BaseDPCProvider) {}
    open fun hideErrorContainer(provider: BaseDPCProvider) {}
    open fun showLoadingContainer(provider: BaseDPCProvider) {}
    open fun hideLoadingContainer(provider: BaseDPCProvider) {}
    open fun showHeaderContainer() {}
    open fun hideHeaderContainer() {}

    /**
     * Fills both maps from the template and starts load statistics before any provider is
     * resolved. Plugins get attachContext here, while the other lifecycle callbacks wait for
     * onCreate.
     */
    @CallSuper
    open fun init(mContext: Context, mDSLTemplate: DSLTemplate) {
        containerProxy = ContainerProxy(this)

        this.mContext = mContext
        this.mDSLTemplate = mDSLTemplate
        LoadStatistics.instance.begin()
        // Header and background have no fallback: a missing or unknown name leaves the provider
        // null and unregistered.
        mHeaderProvider = ProviderFactory.getInstance().getProvider(mDSLTemplate.header?.name)
        mHeaderProvider?.let {
            providerConfigMap[it] =
                ConfigWrapper(
                    mDSLTemplate.header?.name,
                    ExtParam(mDSLTemplate.header?.config, mDSLTemplate.header?.cloudConfig),
                    mDSLTemplate.header
                )
        }
        mBackgroundProvider = ProviderFactory.getInstance().getProvider(mDSLTemplate.background?.name)
        mBackgroundProvider?.let {
            providerConfigMap[it] =
                ConfigWrapper(
                    mDSLTemplate.background?.name,
                    ExtParam(mDSLTemplate.background?.config, mDSLTemplate.background?.cloudConfig),
                    mDSLTemplate.background
                )
        }
        // Empty, error and loading pages fall back to the built-in providers
        mEmptyProvider = ProviderFactory.getInstance().getProvider(mDSLTemplate.emptyPage?.name)
            ?: ProviderFactory.getInstance().getProvider("DPCEmpty")
        mEmptyProvider?.let {
            providerConfigMap[it] =
                ConfigWrapper(
                    mDSLTemplate.emptyPage?.name,
                    ExtParam(mDSLTemplate.emptyPage?.config, mDSLTemplate.emptyPage?.cloudConfig),
                    mDSLTemplate.emptyPage
                )
        }
        mErrorProvider = ProviderFactory.getInstance().getProvider(mDSLTemplate.errorPage?.name)
            ?: ProviderFactory.getInstance().getProvider("DPCError")
        mErrorProvider?.let {
            providerConfigMap[it] =
                ConfigWrapper(
                    mDSLTemplate.errorPage?.name,
                    ExtParam(mDSLTemplate.errorPage?.config, mDSLTemplate.errorPage?.cloudConfig),
                    mDSLTemplate.errorPage
                )
        }
        mLoadingProvider = ProviderFactory.getInstance().getProvider(mDSLTemplate.loadingPage?.name)
            ?: ProviderFactory.getInstance().getProvider("DPCLoading")
        mLoadingProvider?.let {
            providerConfigMap[it] =
                ConfigWrapper(
                    mDSLTemplate.loadingPage?.name,
                    ExtParam(mDSLTemplate.loadingPage?.config, mDSLTemplate.loadingPage?.cloudConfig),
                    mDSLTemplate.loadingPage
                )
        }
        // Pull animation, load-more and skeleton also stay null when unresolved; a null skeleton
        // just skips the show and hide calls in reload and refresh.
        mPullAnimationProvider =
            ProviderFactory.getInstance().getProvider(mDSLTemplate.pullAnimation?.name)
        mPullAnimationProvider?.let {
            providerConfigMap[it] =
                ConfigWrapper(
                    mDSLTemplate.pullAnimation?.name,
                    ExtParam(mDSLTemplate.pullAnimation?.config, mDSLTemplate.pullAnimation?.cloudConfig),
                    mDSLTemplate.pullAnimation
                )
        }
        mLoadMoreProvider = ProviderFactory.getInstance().getProvider(mDSLTemplate.loadMore?.name)
        mLoadMoreProvider?.let {
            providerConfigMap[it] =
                ConfigWrapper(
                    mDSLTemplate.loadMore?.name,
                    ExtParam(mDSLTemplate.loadMore?.config, mDSLTemplate.loadMore?.cloudConfig),
                    mDSLTemplate.loadMore
                )
        }
        mSkeletonProvider = ProviderFactory.getInstance().getProvider(mDSLTemplate.skeleton?.name)
        mSkeletonProvider?.let {
            providerConfigMap[it] =
                ConfigWrapper(
                    mDSLTemplate.skeleton?.name,
                    ExtParam(mDSLTemplate.skeleton?.config, mDSLTemplate.skeleton?.cloudConfig),
                    mDSLTemplate.skeleton
                )
        }
        // Unresolved content names are only logged, so the page loads with the remaining
        // providers.
        mDSLTemplate.content?.forEach {
            val content = ProviderFactory.getInstance().getProvider(it.name)
            if (content != null) {
                mContentProvider.add(content)
                providerConfigMap[content] = ConfigWrapper(
                    it.name,
                    ExtParam(it.config, it.cloudConfig),
                    it
                )
            } else {
                LogUtils.warn(TAG, "not found provider by name : " + it.name)
            }
        }
        mDSLTemplate.plugin?.forEach {
            // Because of the cast, a resolved provider that is not an AbstractDPCPlugin throws
            // ClassCastException; a null result is logged and skipped.
            val plugin = ProviderFactory.getInstance().getProvider(it.name)
                    as AbstractDPCPlugin?
            if (plugin != null) {
                mPluginsMap[plugin] = ConfigWrapper(
                    it.name,
                    ExtParam(it.config, it.cloudConfig),
                    it
                )
            } else {
                LogUtils.warn(TAG, "not found plugin by name : " + it.name)
            }
        }
        LogUtils.info(TAG, "======== plugin init ======== ")
        mPluginsMap.forEach { (t, u) ->
            LogUtils.info(TAG, "init pluginName =" + u.name + " plugin=" + t)
            t.attachContext(mContext)
        }
        LogUtils.info(TAG, "================================")
        LogUtils.info(TAG, "======== loaded provider ======== ")
        providerConfigMap.forEach { (key, value) ->
            LogUtils.info(TAG, "load providerName=" + value.name + " provider=" + key)
        }
        LogUtils.info(TAG, "================================")
    }

    @CallSuper
    open fun initSystemBarColor(statusBarColor: Int) {}

    /**
     * Forwarded to plugins first, then to every registered provider, slot providers included.
     */
    @CallSuper
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mPluginsMap.forEach { (t, u) -> t.onActivityResult(requestCode, resultCode, data) }
        providerConfigMap.forEach { (t, u) -> t.onActivityResult(requestCode, resultCode, data) }
    }

    @CallSuper
    open fun onCreate(fragment: Fragment) {
        this.mFragment = fragment
        // A node without extParam gets a default ExtParam, so every item receives a non-null
        // parameter.
        mPluginsMap.forEach { (t, u) ->
            t.onCreate(mContext, containerProxy, u.extParam ?: ExtParam())
        }
        providerConfigMap.forEach { (t, u) ->
            t.onCreate(
                mContext,
                containerProxy,
                u.extParam ?: ExtParam()
            )
        }
    }

    @CallSuper
    open fun onDestroy() {
        // Items are told to destroy before the maps are cleared, and once providerConfigMap is
        // empty, later lifecycle calls reach no provider. Removing handler callbacks stops queued
        // refreshProvider work from running on a destroyed container.
        mPluginsMap.forEach { (t, u) -> t.onDestroy() }
        providerConfigMap.forEach { (t, u) -> t.onDestroy() }
        mDatasource.clear()
        providerMap.clear()
        providerConfigMap.clear()
        mHandler.removeCallbacksAndMessages(null)
    }

    @CallSuper
    open fun onPause() {
        mPluginsMap.forEach { (t, u) -> t.onPause() }
        providerConfigMap.forEach { (t, u) -> t.onPause() }
    }

    @CallSuper
    open fun onResume() {
        mPluginsMap.forEach { (t, u) -> t.onResume() }
        providerConfigMap.forEach { (t, u) -> t.onResume() }
    }

    @CallSuper
    open fun onStart() {
        mPluginsMap.forEach { (t, u) -> t.onStart() }
        providerConfigMap.forEach { (t, u) -> t.onStart() }
    }

    @CallSuper
    open fun onStop() {
        mPluginsMap.forEach { (t, u) -> t.onStop() }
        providerConfigMap.forEach { (t, u) -> t.onStop() }
    }

    @CallSuper
    open fun onViewCreated() {
        mPluginsMap.forEach { (t, u) -> t.onViewCreated() }
        providerConfigMap.forEach { (t, u) -> t.onViewCreated() }
    }

    /**
     * Called by a provider or plugin when its data is ready. With 4 providers and 1 plugin after
     * reloadContainer, the first 4 calls only fill the sets and log. The fifth makes both counts
     * match, binds every adapter, clears reloading and calls checkSetProviders. A repeated call
     * before then changes nothing, since the set already holds that item.
     */
    override fun refreshProvider(provider: BaseDPCProvider) {
        mHandler.post {
            // Once everything has loaded, only the refreshed provider is bound again
            if (providerLoaded.size == providerConfigMap.size && pluginLoaded.size == mPluginsMap.size) {
                LogUtils.info(TAG, "单刷 refreshed Provider=$provider")
                LogUtils.info(TAG, "绑定 bindData adapter Provider=$provider")
                // With nothing pending, only the caller's own adapter is bound again, for example
                // after reloadProviderByName.
                providerMap[provider]?.let { provider.bindData(it) }
            } else {
                if (providerConfigMap.containsKey(provider) && !providerLoaded.contains(provider)) {
                    providerLoaded.add(provider)
                    LogUtils.info(TAG, "全刷 refreshed Provider=$provider")
                    // Timing is taken only for a provider's first report after a reload.
                    trackStatisticsTime(provider)
                }
                if (mPluginsMap.containsKey(provider) && !pluginLoaded.contains(provider)) {
                    pluginLoaded.add(provider)
                    LogUtils.info(TAG, "全刷 plugin plugin=$provider")
                }
                // These filters feed only the log lines that list what is still pending.
                val unReloadPlugin: Map<AbstractDPCPlugin, ConfigWrapper> =
                    mPluginsMap.filter { !pluginLoaded.contains(it.key) }
                val unRefresh = unReloadPlugin.keys.map { it::class.java.simpleName }.toList()
                LogUtils.info(
                    TAG,
                    "pluginLoaded.size= " + pluginLoaded.size + " mPluginsMap.size=" + mPluginsMap.size + " unRefresh=" + unRefresh
                )
                val unReloadCount = providerConfigMap.filter { !providerLoaded.contains(it.key) }
                val unRefreshCount = unReloadCount.keys.map { it::class.java.simpleName }.toList()
                LogUtils.info(
                    TAG,
                    "providerLoaded.size= " + providerLoaded.size + " providerConfigMap.size=" + providerConfigMap.size + " unRefresh=" + unRefreshCount
                )
                // The last pending provider or plugin finished: bind all adapters
                if (providerLoaded.size == providerConfigMap.size && pluginLoaded.size == mPluginsMap.size) {
                    hideRefreshLoading()

                    LogUtils.info(TAG, "=========== Provider bindData ==============")
                    // Binding runs in providerConfigMap order, slot providers before content.
                    providerConfigMap.forEach { (t, u) ->
                        LogUtils.info(
                            TAG, "绑定 bindData providerMap[" + t + "] = " +
                                    providerMap[t].toString()
                        )
                        providerMap[t]?.let {
                            LogUtils.info(TAG, "绑定 bindData adapter Provider=$t")
                            t.bindData(it)
                        }
                    }
                    LogUtils.info(TAG, "================================")
                    reloading.set(false)
                    // The content view and skeleton switch happen only once, while
                    // checkSetProviders runs after every complete load.
                    if (firstLoad.get()) {
                        firstLoad.set(false)
                        showContentView()
                        mSkeletonProvider?.let { hideSkeletonContainer(it) }
                    }
                    checkSetProviders()
                }
            }
        }
    }

    /**
     * Called at the end of every complete load in refreshProvider.
     */
    abstract fun checkSetProviders()

    @CallSuper
    override fun reloadContainer() {
        // A call while a load is pending is ignored rather than restarted.
        if (reloading.get()) return
        if (firstLoad.get()) {
            mSkeletonProvider?.let { showSkeletonContainer(it) }
        }
        reloading.set(true)
        // Values and both sets are reset before any item is asked to reload, so every report
        // counts toward this load.
        mDatasource.resetValues()
        providerLoaded.clear()
        pluginLoaded.clear()
        // Each item gets both reloadProvider overloads, first the one taking the first-load flag.
        // Plugins go before providers, and only providers get a start time.
        mPluginsMap.forEach {
            it.key.reloadProvider(firstLoad.get())
            it.key.reloadProvider()
        }
        providerConfigMap.forEach {
            timeStatisticsMap[it.key] = SystemClock.uptimeMillis()
            it.key.reloadProvider(firstLoad.get())
            it.key.reloadProvider()
        }
    }

    /**
     * Picks the first provider in map order whose config name matches, and TextUtils.equals treats
     * two nulls as equal. It leaves reloading and the loaded sets untouched, so after a complete
     * load this provider's report takes the single-rebind branch in refreshProvider. An unknown
     * name does nothing.
     */
    fun reloadProviderByName(name: String) {
        LinkedHashMap(providerConfigMap.filter { TextUtils.equals(name, it.value.name) })
            .keys.firstOrNull()?.also {
                timeStatisticsMap[it] = SystemClock.uptimeMillis()
            }
            .also { provider ->
                provider?.reloadProvider(firstLoad.get())
                provider?.reloadProvider()
            }
    }

    protected open fun showLoadMoreLoading() {}
    protected open fun showRefreshLoading() {}

    /**
     * Called once, after the first complete load.
     */
    abstract fun showContentView()
    abstract fun setProviders(
        node: ContentType,
        list: List<ProviderWrapper>
    )

    abstract fun setProviders(
        node: ContentType,
        list: List<ProviderWrapper>,
        skipList: List<ProviderWrapper>
    )

    abstract fun getProviders(node: ContentType): List<ProviderWrapper>

    fun <S, F> createShareDataSource(iShareDataSource: ShareDataSourceSupplier<S, F>): DataSourceHandle<S, F> {
        return mDatasource.share(iShareDataSource)
    }

    open fun <S, F> createShareDataSourceToWhiteList(
        key: String,
        iShareDataSource: ShareDataSourceSupplier<S, F>
    ): DataSourceHandle<S, F> {
        return mDatasource.shareToWhiteList(key, iShareDataSource)
    }

    fun getProviderConfigMap_2() {}
    abstract fun getView(): View?

    private fun trackStatisticsTime(reloadContentProvider: BaseDPCProvider) {
        timeStatisticsMap[reloadContentProvider]?.let {
            val cast = (SystemClock.uptimeMillis() - it)
            // Report providers that took longer than five seconds to load
            if (cast > 5000) {
                LoadStatistics.instance
                    .report(providerConfigMap[reloadContentProvider]?.name.orEmpty(), cast)
            }
            LogUtils.info(TAG, "加载耗时 $cast ms reloadProvider=$reloadContentProvider")
        }
    }

    /**
     * Partial reload: skipped providers are neither reset nor reloaded, and plugins are not
     * reloaded. pluginLoaded keeps its previous contents, and no skeleton is shown. With 5
     * providers and 2 skipped, completion comes once the other 3 report.
     */
    protected fun reloadContainer(skipList: List<BaseDPCProvider>) {
        if (reloading.get()) return
        reloading.set(true)
        mDatasource.resetValues()
        providerLoaded.clear()
        // Skipped providers count as already loaded
        providerLoaded.addAll(skipList)
        providerConfigMap.forEach {
            if (skipList.contains(it.key)) {
                return@forEach
            }
            timeStatisticsMap[it.key] = SystemClock.uptimeMillis()
            it.key.reloadProvider(firstLoad.get())
            it.key.reloadProvider()
        }
    }
}
