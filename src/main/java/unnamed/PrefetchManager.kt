/*
 * Runs prefetch requests for a mini app and caches each response for later lookup by its
 * identifier. A single shared instance comes from obtain. Prefetch sends each entry to one of two
 * request types, chosen by the shape of its API string, and each result goes into an in-memory map
 * keyed by app id, into the per-app PreFetchCacheProvider store, and onto the event bus. Reads
 * check memory first, then the provider store, whose entries must pass valid(). Clearing an app id
 * empties both stores.
 */
package unnamed

import com.zenlanex.smart.gzlminiapp.core.api.prefetch.EventDefineOfGZLPreFetchEvent
import com.zenlanex.smart.gzlminiapp.core.api.prefetch.GZLPreFetchEventBean
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.bean.GZLPreFetchBean
import com.zenlanex.smart.gzlminiapp.core.prefetch.IGZLPreFetchRequest
import com.calverex.android.eventbus.ThingLiveBus

class PrefetchManager private constructor() {

    companion object {
        /**
         * Volatile makes an instance written inside the lock visible to threads that read it
         * outside the lock.
         */
        @Volatile
        private var instance: PrefetchManager? = null

        fun obtain(): PrefetchManager {
            var manager = instance
            if (manager == null) {
                synchronized(this) {
                    // Reading again under the lock means that when two threads race past the first
                    // null check, only the first one creates the instance and both return it.
                    manager = instance
                    if (manager == null) {
                        manager = PrefetchManager().also { instance = it }
                    }
                }
            }
            return manager!!
        }
    }

    /**
     * Outer key is the mini app id and inner key the prefetch identifier.
     */
    private val dataCache = mutableMapOf<String, MutableMap<String, GZLPreFetchEventBean>>()

    fun prefetch(preFetchMap: Map<String, GZLPreFetchBean>?, miniApp: MiniApp) {
        // A null or empty map sends no requests.
        if (preFetchMap.isNullOrEmpty()) return

        preFetchMap.forEach {
            val identify = it.key
            val api = it.value

            // An API string with a slash goes through HighwayPreFetchRequest; any other goes
            // through AtopPreFetchRequest.
            val channel: IGZLPreFetchRequest = when (channelOf(api.api)) {
                RoadType.HIGHWAY -> HighwayPreFetchRequest()
                RoadType.ATOP -> AtopPreFetchRequest()
            }
            // Only exceptions thrown while invoke is running are caught, and onSuccess logs once
            // invoke returns, which need not mean the response callback has run yet.
            runCatching {
                channel.invoke(api, miniApp) {
                    val data = GZLPreFetchEventBean(
                        identify,
                        it,
                        System.currentTimeMillis(),
                        api.validity
                    )
                    MiniAppLogger.debug("GZLPreFetchDataManager", "${api.api}, storage: ${miniApp.appId}, $identify, data: $data")
                    // set returns Unit when the app's inner map exists, so run only executes,
                    // creating that map, on the first result for that app.
                    dataCache[miniApp.appId]?.set(identify, data) ?: run {
                        dataCache[miniApp.appId] = mutableMapOf(identify to data)
                    }
                    // The same bean is also stored in the provider under a key that combines the
                    // identifier and the app id.
                    PreFetchCacheProvider.getManager(miniApp.appId).set(
                        CacheKeys.buildKey(identify, miniApp.appId),
                        data,
                    )
                    // postValue is called from an executor thread, so observers are not notified
                    // on the thread that delivered the response.
                    ThreadPools.getExecutor().execute {
                        ThingLiveBus.of(EventDefineOfGZLPreFetchEvent::class.java).preFetchEvent().postValue(data)
                    }
                }
            }.onFailure { t ->
                MiniAppLogger.error("GZLPreFetchDataManager", "${api.api} request failed, ${t.message}")
            }.onSuccess {
                MiniAppLogger.info("GZLPreFetchDataManager", "${api.api} request success")
            }
        }
    }

    /**
     * A bean found in memory is returned without any validity check; only a bean from the provider
     * is tested with valid(), and an invalid one gives null.
     */
    fun getBean(key: String, miniAppId: String): GZLPreFetchEventBean? {
        dataCache[miniAppId]?.let {
            val bean = it[key]
            if (bean != null) {
                return bean
            }
        }
        return PreFetchCacheProvider.getManager(miniAppId).get(CacheKeys.buildKey(key, miniAppId))?.also {
            MiniAppLogger.debug("GZLPreFetchDataManager", "$it" + " valid: " + it.valid())
            if (!it.valid()) {
                return null
            }
        }
    }

    /**
     * Keys with no bean are dropped, so the result can be shorter than keys while keeping their
     * order.
     */
    fun getBeans(keys: List<String>, miniAppId: String): List<GZLPreFetchEventBean> {
        if (keys.isEmpty()) {
            return emptyList()
        }

        val dataList = mutableListOf<GZLPreFetchEventBean>()
        for (key in keys) {
            val bean = getBean(key, miniAppId)
            bean?.let {
                dataList.add(it)
            }
        }
        return dataList
    }

    /**
     * Clear the cache data of the corresponding appId
     */
    fun clear(miniAppId: String) {
        // Both the memory entry and the provider store for this app are cleared.
        dataCache.remove(miniAppId)
        PreFetchCacheProvider.getManager(miniAppId).clear()
    }

    /**
     * For example, "user/info" splits into two parts and gives HIGHWAY, while "getUser" has no
     * slash and gives ATOP.
     */
    private fun channelOf(api: String): RoadType {
        if (api.contains("/")) {
            val split = api.split("/")
            if (split.size > 1) {
                return RoadType.HIGHWAY
            }
        }

        return RoadType.ATOP
    }
}
