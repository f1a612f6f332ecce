/*
 * Decides whether a closing mini app instance may be kept alive, keeps the kept instances in a
 * size-limited LRU cache, and hands them back out. The cache strategy is built from the gray
 * config. It is refreshed at construction, on login and logout, and before every cacheability
 * check, and a changed strategy is applied at once by resizing, dropping blacklisted apps and
 * restarting expiry timers. An instance moves between two holders: offer puts it into lruCache,
 * either a new CachedMiniApp or the one taken from attachedApps, and attachFromCache moves it back
 * out into attachedApps. Failure, eviction or expiry releases it. Mutating calls are meant for the
 * main thread; the @AnyThread entry points switch to it through mainHandler.
 */
package unnamed

import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.annotation.AnyThread
import androidx.annotation.IntRange
import androidx.annotation.MainThread
import com.zenlanex.smart.gzlminiapp.core.api.utils.Loggable
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.app.MiniAppManager
import com.zenlanex.smart.gzlminiapp.core.cache.CachedMiniApp
import com.zenlanex.smart.gzlminiapp.core.cache.MiniAppLruCache
import com.zenlanex.smart.gzlminiapp.core.version.GZLMiniAppVersion
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnLoginEvent
import kotlin.math.abs

/**
 * Implements the LRU's evicted listener so that every eviction comes back to onEvicted, and
 * delegates logging to the injected LogTagHolder.
 */
class MiniAppCacheManager private constructor(
    private val logger: LogTagHolder
) : MiniAppLruCache.MiniAppEvictedListener, Loggable by logger {

    /**
     * Public no-arg constructor that builds the logger from TAG; the lazy instance in the
     * companion uses it.
     */
    constructor() : this(LogTagHolder(TAG))

    companion object {

        private const val TAG = "MiniAppCacheManager"

        // Fallback instance limit when the gray config gives none; also the LRU's starting
        // capacity.
        private const val MAX_INSTANCE_COUNT = 3

        // Fallback lifetime in seconds; it is multiplied by 1000 into milliseconds before reaching
        // startExpireTimer.
        private const val MAX_TIME_ALIVE_SECOND = 600L

        /** The app's one cache manager. */
        @JvmStatic
        val instance: MiniAppCacheManager by lazy { MiniAppCacheManager() }

    }

    /**
     * 灰度配置对象
     */
    private val grayConfig = GrayConfig()

    /**
     * 当前小程序缓存策略
     */
    private var strategy: CacheStrategy = CacheStrategy.default

    /**
     * 真正负责缓存的 lru 缓存
     */
    private val lruCache: MiniAppLruCache by lazy {
        // Passing this as the listener routes evictions to onEvicted, which releases the evicted
        // instance.
        MiniAppLruCache(MAX_INSTANCE_COUNT, Looper.getMainLooper(), this)
    }

    /**
     * 已从缓存中 attach 出去的小程序实例，按缓存 key 保存
     */
    private val attachedApps = mutableMapOf<String, CachedMiniApp>()

    /**
     * 主线程 [Handler]，用于把非主线程的调用切换到主线程执行
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Runs after all the fields above are initialised, which the refresh needs. Since strategy
     * starts as the disabled default, a refresh that also yields the default is equal to it and
     * changes nothing.
     */
    init {
        // 构造时刷新一次缓存策略
        scheduleRefresh()

        // 监听登录 & 登出事件
        MiniAppSmartApi.registerLoginEvent(
            object : OnLoginEvent {
                override fun onLogin() {
                    // 登录时刷新缓存策略
                    scheduleRefresh()
                }

                override fun onLogout() {
                    // 退出登录时刷新缓存策略
                    scheduleRefresh()
                }
            }
        )
    }

    /**
     * 判断当前小程序对象 [miniApp] 是否能存入缓存，根据缓存策略判断
     *
     * @param miniApp 当前需要被判断的小程序对象
     * @return true 表示能缓存，false 表示不能
     */
    private fun canCache(miniApp: MiniApp, pageStack: List<MiniAppPageInfo>): Boolean {
        // Runs on the main thread (called from offer), so scheduleRefresh below refreshes
        // synchronously and the checks see the latest strategy. The first failing check returns
        // false, in the order written.
        if (isLoggable(LogLevel.I)) info("Is miniapp cacheable?")

        // 每次判断前刷新缓存策略
        scheduleRefresh()

        // ---- 前置条件检查 ----

        // Debug开关有值时直接使用开关进行判断
        MiniAppDebugHelper.getMemCache()?.let {
            // Whatever value the debug switch holds is returned as is, so true bypasses every
            // check below, including a disabled strategy.
            if (isLoggable(LogLevel.I)) info("No! - debugSwitch=$it")
            return it
        }

        if (!strategy.enabled) {
            if (isLoggable(LogLevel.I)) info("No! - disabled")
            return false
        }

        if (!miniApp.isFirstLaunch) {
            if (isLoggable(LogLevel.I)) info("No! - view has not rendered")
            return false
        }

        // Rejects only when the device is neither high-memory nor reports memory level 3; either
        // one is enough to pass.
        if (
            !DeviceUtil.isHighMemoryDevice() &&
            !DeviceUtil.hasMemoryLevel(MiniAppUtils.application, 3)
        ) {
            if (isLoggable(LogLevel.I)) info("No! - memory unsupported")
            return false
        }

        // The comparison with true lets a null appId pass this check.
        if (miniApp.appId?.let { MiniAppDebugHelper.isMiniAppDebug(it) } == true) {
            if (isLoggable(LogLevel.I)) info("No! - is IDE debug")
            return false
        }

        if (MiniAppUtils.getEnvType(miniApp.appInfo) != 0) {
            if (isLoggable(LogLevel.I)) info("No! - not product")
            return false
        }

        // A null appConfig is treated as not disabling the cache.
        if (miniApp.appConfig?.isDisableCache() == true) {
            // 禁用了缓存就不需要缓存了，直接返回 false
            if (isLoggable(LogLevel.I)) info("No! - disabled by mini app")
            return false
        }

        // Both a null config and false require the path match below. Only the URI path parts are
        // compared, so "pages/a?x=1" matches "pages/a". Two null paths also count as a match.
        if (miniApp.appConfig?.isCachePageStack() != true) {
            // 未声明缓存页面栈时，要求页面栈首页的路径与入口路径一致

            if (pageStack.getOrNull(0)?.getUrl()?.let {
                    Uri.parse(it).path
                } != miniApp.bundleData?.getString("path")?.let {
                    Uri.parse(it).path
                }
            ) {
                if (isLoggable(LogLevel.I)) {
                    info("No! - entry path changed: ${pageStack.getOrNull(0)?.getUrl()?.let {
                        Uri.parse(it).path
                    }}, ${miniApp.bundleData?.getString("path")?.let {
                        Uri.parse(it).path
                    }}")
                }
                return false
            }
        }

        // ---- 常规条件检查 ----

        // 检测当前版本是否在不支持的版本号列表中
        if (!strategy.isVersionSupported(GZLMiniAppVersion.getContainerVersion())) {
            if (isLoggable(LogLevel.I)) {
                info("No! - unsupported container version: ${GZLMiniAppVersion.getContainerVersion()}")
            }
            return false
        }

        // 检测当前 [miniAppId] 是否在排除列表中
        if (strategy.excludeMiniAppList.contains(miniApp.appId)) {
            if (isLoggable(LogLevel.I)) info("No! - blacklisted")
            return false
        }

        // The route lookup uses the same appId and routePath pair that forms the cache key.
        val route =
            DiffLayerManager.getInstance().findDiffLayer(miniApp.appId, miniApp.routePath)

        if (route != null) {
            // Rejects as soon as any page id in the stack maps to a route page with views. Null
            // page ids, unknown pages and a null route all pass.
            for (page in pageStack) {
                page.getPageIds()?.forEach {
                    route.findPage(it)?.let {
                        if (!it.getViews().isNullOrEmpty()) {
                            // 只要有一个界面被横切插入了内容就不缓存了
                            if (isLoggable(LogLevel.I)) info("No! - has diff layer view")
                            return false
                        }
                    }
                }
            }
        }

        if (isLoggable(LogLevel.I)) info("Yes!")
        return true
    }

    /**
     * 为当前的 [miniApp] 生成缓存 key，主要用于在 [lruCache] 中区分不同的 miniapp 实例。
     *
     * @param miniApp 当前进行缓存操作的小程序对象
     * @return String 返回生成的缓存 key
     */
    private fun cacheKeyOf(miniApp: MiniApp) = resolveCacheKey(miniApp.appId, miniApp.routePath)

    /**
     * 根据 miniAppId 与 extraId 找到对应的缓存 key
     */
    private fun resolveCacheKey(miniAppId: String?, extraId: String?): String? = if (miniAppId.isNullOrEmpty()) {
        // 通过Extra查找 MiniApp
        lruCache.findEntry { _, cachedApp ->
            cachedApp.miniApp.uniqueCode == extraId
        }?.first
    } else {
        // A non-empty id builds the key straight from both ids. The empty-id branch above searches
        // only lruCache by uniqueCode, so an attached instance can't be found by extra id alone
        // and yields null.
        MiniAppManager.buildCacheKey(miniAppId, extraId)
    }

    /**
     * 更新缓存策略
     */
    @MainThread
    private fun refreshStrategy() {
        // Rebuilds the strategy from the gray config. updateStrategy applies it only when it
        // differs from the current one.
        if (isLoggable(LogLevel.V)) verbose("Refreshing cache strategy")
        val latest = buildStrategy()
        if (isLoggable(LogLevel.V)) verbose("Latest cache strategy: $latest")
        updateStrategy(latest)
    }

    /**
     * Runs inline on the main thread, so the caller sees the effect at once. From other threads
     * the block is posted and runs later, after the caller has returned.
     */
    private fun runOnMainThread(block: () -> Unit) {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            block()
        } else {
            mainHandler.post(block)
        }
    }

    /**
     * 更新缓存策略
     */
    private fun updateStrategy(newStrategy: CacheStrategy) {
        // Equality compares all five fields, so an identical rebuild leaves the cache size and
        // running timers untouched.
        if (strategy != newStrategy) {
            strategy = newStrategy
            applyStrategy(newStrategy)
        }
    }

    /**
     * add 当前的 [miniApp] 到缓存
     *
     * @param miniApp 当前需要缓存的小程序对象
     * @return Boolean 表示当前对象是否已经被成功缓存
     */
    private fun addToCache(cacheKey: String, miniApp: MiniApp, pageStack: List<MiniAppPageInfo>): Boolean {
        // The caller must have passed canCache first. Returns false without caching when the LRU
        // has no room.
        if (isLoggable(LogLevel.I)) info("Adding ${miniApp.describe()} to cache")

        // Taking the attached entry out first means it can never sit in both attachedApps and
        // lruCache. On the no-capacity path it is released rather than left behind.
        var cachedApp = attachedApps.remove(cacheKey)

        if (!lruCache.hasCapacity()) {
            // lruCache 没有剩余容量时释放 [cachedApp]
            if (isLoggable(LogLevel.W)) warn("Can't add ${miniApp.describe()} to lruCache")
            cachedApp?.release("Can't add ${miniApp.describe()} to lruCache")
            return false
        }

        // Reuses the instance that was earlier attached from the cache instead of wrapping miniApp
        // again.
        if (null != cachedApp) {
            lruCache.put(cacheKey, cachedApp)
            if (isLoggable(LogLevel.D)) debug("Added detaching instance of ${miniApp.describe()} in lru cache")
        } else {
            cachedApp = CachedMiniApp(
                cacheKey,
                miniApp,
                mainHandler,
                object : CachedMiniApp.ExpireListener {
                    // Expiry evicts through the LRU, which reports back to onEvicted and releases
                    // the instance.
                    override fun onExpired(cachedMiniApp: CachedMiniApp) {
                        lruCache.evict(cachedMiniApp)
                    }
                }
            )
            lruCache.put(cacheKey, cachedApp)
            if (isLoggable(LogLevel.D)) debug("Created cached instance of ${miniApp.describe()} in lru cache")
        }
        // Seconds to milliseconds as Long, e.g. the fallback 600 becomes 600000.
        val length = strategy.maxTimeAliveSecond * 1000
        cachedApp.startExpireTimer(length)
        cachedApp.updatePageStack(pageStack)
        return true
    }

    /**
     * 将新的缓存策略立即生效，更新当前缓存对象的状态
     *
     * @param newStrategy 新的缓存策略
     */
    private fun applyStrategy(newStrategy: CacheStrategy) {
        // Order matters: a disabled strategy or an unsupported version shrinks the LRU to zero and
        // returns before any other setting is applied.
        if (isLoggable(LogLevel.I)) info("Apply cache strategy: $newStrategy")

        if (!newStrategy.enabled) {
            // 缓存不再启用
            if (isLoggable(LogLevel.V)) verbose("Cache is disabled, evict all cache")
            lruCache.setMaxSize(0)
            return
        }

        // The non-empty guard skips the version check when nothing is excluded. An unparseable
        // current version therefore doesn't clear the existing cache here, although canCache still
        // refuses new entries.
        if (newStrategy.excludeContainerVersions.isNotEmpty()) {
            if (!newStrategy.isVersionSupported(GZLMiniAppVersion.getContainerVersion())) {
                // 当前容器版本不再支持缓存
                if (isLoggable(LogLevel.V)) verbose("Container version is not supported, evict all cache")
                lruCache.setMaxSize(0)
                return
            }
        }

        // Blacklisted apps are dropped before the resize, so they don't take up slots during it.
        if (newStrategy.excludeMiniAppList.isNotEmpty()) {
            // 移除排除列表中的小程序
            if (isLoggable(LogLevel.V)) verbose("Try removing blacklisted miniapp")
            lruCache.removeIf {
                newStrategy.excludeMiniAppList.contains(it.miniApp.appId)
            }
        }

        // Every remaining entry restarts its timer with the new lifetime, counted from now.
        lruCache.setMaxSize(newStrategy.maxInstance)
        lruCache.forEachEntry { _, v ->
            v.startExpireTimer(newStrategy.maxTimeAliveSecond * 1000)
        }
    }

    /**
     * 根据灰度配置生成缓存策略
     */
    private fun buildStrategy(): CacheStrategy {
        // Any invalid input falls back to the disabled default strategy.
        if (!grayConfig.isValid()) {
            // 灰度配置不可用
            return CacheStrategy.default
        }

        val seed = grayConfig.getGraySeed()
        if (isLoggable(LogLevel.V)) verbose("Gray seed is $seed")

        // A seed outside 0..100 is treated as invalid and disables caching.
        if (seed < 0 || seed > 100) {
            return CacheStrategy.default
        }

        // Gray values are clamped: a negative lifetime becomes 0, and a maxInstance of 0 becomes
        // 1, so an enabled strategy always allows at least one instance.
        return if (isGrayHit(seed)) {
            CacheStrategy(
                true,
                grayConfig.getMaxTimeAliveSecond(MAX_TIME_ALIVE_SECOND).coerceAtLeast(0),
                grayConfig.getMaxInstance(MAX_INSTANCE_COUNT).coerceAtLeast(1),
                grayConfig.getExcludeContainerVersions().orEmpty(),
                grayConfig.getExcludeMiniAppList().orEmpty()
            )
        } else {
            CacheStrategy.default
        }
    }

    /**
     * 检测当前执行方法是否满足要求。如果执行时不满足预期，说明程序依赖逻辑出现了问题需要修复代码
     */
    private fun checkMainThread(operation: String) {
        // Passes the result to checkCondition, which hands it to the logger's assertTrue.
        checkCondition(Looper.getMainLooper().thread == Thread.currentThread()) {
            "$operation: is running in a non-main thread"
        }
    }

    /**
     * Used only in log and assertion messages.
     */
    private fun MiniApp.describe(): String = "Mini-App($appId, $routePath)"

    /**
     * 判断当前用户是否命中灰度，[graySeed] 为 0 表示不命中，为 100 表示全部命中
     */
    private fun isGrayHit(@IntRange(from = 0L, to = 100L) graySeed: Int): Boolean {
        // 0 and 100 are decided without reading the user id.
        return if (graySeed == 0) {
            // 禁用
            false
        } else if (graySeed == 100) {
            // 全量
            true
        } else {
            val userId = MiniAppSmartApi.uid
            // 用户ID哈希取模，用户ID不变时落入的区间也不变
            val userIdHashDivide = abs(userId.hashCode()) % 100
            val isHit =
                if (userIdHashDivide >= graySeed) {
                    // 未命中
                    false
                } else {
                    // 命中灰度
                    true
                }
            if (isLoggable(LogLevel.V)) {
                verbose("Calculate gray hit: userId=$userId, mod=$userIdHashDivide, seed=$graySeed, hit=$isHit")
            }
            isHit
        }
    }

    /**
     * 尝试将 [miniApp] 放入缓存
     */
    @MainThread
    fun offer(miniApp: MiniApp, pageStack: List<MiniAppPageInfo>): Boolean {
        // Puts a closing instance into the cache if allowed. Returns true only when it was stored
        // in lruCache.
        checkMainThread("offer")
        checkCondition(pageStack.isNotEmpty()) {
            "Can't cache a MiniApp with empty stack"
        }
        // A null key means the app has no appId and no LRU entry matches its uniqueCode, so
        // nothing is cached.
        val cacheKey = cacheKeyOf(miniApp) ?: return false

        // 自检, 确保当前入参对象没有被缓存
        checkCondition(null == lruCache.get(cacheKey)) {
            "Offered ${miniApp.describe()} is already in lru cache"
        }

        // 检查入参 miniApp 是否可缓存, 不可缓存则释放 attached 的 cachedApp
        var added = false
        // On the non-cacheable path, an instance previously attached under this key is released
        // instead of being kept.
        if (canCache(miniApp, pageStack)) {
            added = addToCache(cacheKey, miniApp, pageStack)
        } else {
            attachedApps.remove(cacheKey)?.release("${miniApp.describe()} becomes non-cacheable")
        }

        if (added) {
            // ExitTracker is told only about instances that actually entered the cache.
            ExitTracker.onCached(miniApp)
        }

        return added
    }

    @AnyThread
    fun scheduleRefresh() {
        // Safe to call from any thread; from the main thread the refresh completes before this
        // returns.
        runOnMainThread {
            refreshStrategy()
        }
    }

    @MainThread
    fun removeFromCache(cachedMiniApp: CachedMiniApp) {
        checkMainThread("removeFromCache")

        // evict returns false when the entry isn't in the LRU, which is the case for an attached
        // instance; that instance is then dropped from attachedApps and released.
        if (!lruCache.evict(cachedMiniApp)) {
            // 可能是attached状态的App调用，尝试移除
            attachedApps.remove(cachedMiniApp.cacheKey)?.release("Remove from cache")
        }
    }

    @MainThread
    override fun onEvicted(cachedMiniApp: CachedMiniApp, reason: String) {
        // The single place where the LRU's evictions release instances, including those caused by
        // expiry, resizing and evictAll.
        cachedMiniApp.release("Evicted due to $reason")
    }

    /**
     * Assertion helper shared by every check here; what a false result does is left to the
     * logger's assertTrue.
     */
    fun checkCondition(expr: Boolean, lazyMessage: () -> String) {
        logger.assertTrue(expr, lazyMessage)
    }

    /**
     * 将 [cachedMiniApp] 从 [lruCache] 中移出，并作为 attached 状态保存
     */
    @MainThread
    fun attachFromCache(cachedMiniApp: CachedMiniApp) {
        checkMainThread("attachFromCache")

        // Takes the entry out of the LRU so it can be handed to a new launch while still tracked
        // under its key.
        val cacheRemoved = lruCache.remove(cachedMiniApp)
        checkCondition(cacheRemoved) {
            "Attaching ${cachedMiniApp.miniApp.describe()} is not in lru cache"
        }

        // Guards the move separately, so attachedApps stays unchanged when the entry wasn't in the
        // LRU even if the assertion returns normally.
        if (cacheRemoved) {
            checkCondition(!attachedApps.containsKey(cachedMiniApp.cacheKey)) {
                "${cachedMiniApp.miniApp.describe()} is already attached"
            }

            // Stored before onAttached runs, so a later offer with the same key finds and reuses
            // this instance.
            attachedApps[cachedMiniApp.cacheKey] = cachedMiniApp
            cachedMiniApp.onAttached()
            if (isLoggable(LogLevel.D)) debug("Attached from cache: ${cachedMiniApp.miniApp.describe()}")
        }
    }

    /** Turns the cache on or off with the current strategy's other settings; the next refresh applies the gray config again. */
    @AnyThread
    fun setEnabled(enabled: Boolean) {
        runOnMainThread {
            val current = strategy
            // Going through updateStrategy means an unchanged flag does nothing, while false is
            // applied at once by shrinking the LRU to zero.
            updateStrategy(CacheStrategy(enabled, current.maxTimeAliveSecond, current.maxInstance, current.excludeContainerVersions, current.excludeMiniAppList))
        }
    }

    @AnyThread
    fun clearCache() {
        runOnMainThread {
            // Evicts on the main thread; each evicted instance is released through onEvicted.
            lruCache.evictAll()
        }
    }

    /**
     * 表示当前可能要被缓存的小程序实例对象，要从缓存中找到可能具有相同入口的、可用的 [CachedMiniApp] 对象
     */
    @Suppress("unused")
    @MainThread
    fun findCachedApp(miniApp: MiniApp): CachedMiniApp? {
        // The LRU is checked before the attached instances under the same key.
        val cacheKey = cacheKeyOf(miniApp) ?: return null

        return lruCache.get(cacheKey) ?: attachedApps[cacheKey]
    }

    @MainThread
    fun findCachedApp(miniAppId: String?, extraId: String?): CachedMiniApp? {
        // Same lookup as above, but the key comes from raw ids, so a null or empty id searches
        // only the LRU.
        val cacheKey = resolveCacheKey(miniAppId, extraId) ?: return null

        return lruCache.get(cacheKey) ?: attachedApps[cacheKey]
    }

    /**
     * Equality is by value, which is what lets updateStrategy skip re-applying an identical
     * strategy.
     */
    class CacheStrategy(
        val enabled: Boolean,
        val maxTimeAliveSecond: Long,
        val maxInstance: Int,
        val excludeContainerVersions: List<String>,
        val excludeMiniAppList: List<String>
    ) {

        /**
         * Parsed once per strategy on first use; entries that don't parse are dropped and exclude
         * nothing.
         */
        private val parsedVersions by lazy {
            excludeContainerVersions.mapNotNull {
                ContainerVersion.parse(it)
            }
        }

        /**
         * Supported when no excluded version shares both major and minor with the current one;
         * build is ignored. Excluding "5.2" blocks "5.2.7" but not "5.3.0". An empty list supports
         * any parseable version.
         */
        fun isVersionSupported(currentVersion: String): Boolean {
            val containerVersion =
                ContainerVersion.parse(currentVersion) ?: return false
            return parsedVersions.all {
                it.major != containerVersion.major || it.minor != containerVersion.minor
            }
        }

        /**
         * Lists are compared by content, so two separately built strategies with equal settings
         * are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CacheStrategy) return false
            if (enabled != other.enabled) return false
            if (maxTimeAliveSecond != other.maxTimeAliveSecond) return false
            if (maxInstance != other.maxInstance) return false
            if (excludeContainerVersions != other.excludeContainerVersions) return false
            if (excludeMiniAppList != other.excludeMiniAppList) return false
            return true
        }

        /**
         * Uses the same five fields as equals, so equal strategies hash alike.
         */
        override fun hashCode(): Int {
            var result = if (enabled) 1 else 0
            result = 31 * result + maxTimeAliveSecond.hashCode()
            result = 31 * result + maxInstance
            result = 31 * result + excludeContainerVersions.hashCode()
            result = 31 * result + excludeMiniAppList.hashCode()
            return result
        }

        override fun toString(): String {
            return "CacheStrategy(" +
                "enabled=$enabled, " +
                "maxTimeAliveSecond=$maxTimeAliveSecond, " +
                "maxInstance=$maxInstance, " +
                "excludeContainerVersions=$excludeContainerVersions, " +
                "excludeMiniAppList=$excludeMiniAppList" +
                ")"
        }

        @Suppress("MemberVisibilityCanBePrivate")
        companion object Factory {
            /**
             * Disabled, with zero lifetime and instance limit; it is one shared object, returned
             * whenever the gray config is unusable or missed.
             */
            private val Default = CacheStrategy(false, 0L, 0, emptyList(), emptyList())

            val default: CacheStrategy get() = Default
        }
    }

    class ContainerVersion(val major: Int, val minor: Int, val build: Int) {
        companion object {
            private val regex =
                "^(\\d{1,3})\\.(\\d{1,3})(\\.(\\d{1,3}))?$".toRegex()

            fun parse(textVersion: String): ContainerVersion? {
                if (textVersion.isEmpty()) {
                    return null
                }
                // Any exception during parsing falls through to null, the same as a failed match.
                try {
                    val result = regex.find(textVersion) ?: return null
                    return ContainerVersion(
                        result.groups[1]?.value?.toInt()
                            ?: return null,
                        result.groups[2]?.value?.toInt()
                            ?: return null,
                        result.groups[4]?.value?.toInt() ?: 0
                    )
                } catch (ex: Exception) {
                    // ignored
                }
                return null
            }
        }
    }
}
