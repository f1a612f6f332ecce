/*
 * Update replaces the whole cache from one load and then notifies listeners; cache reads and
 * writes lock the repository, and the listener list locks itself.
 */
package unnamed

import com.calverex.smart.advertisement.api.pid.bean.PidAdvertiseBean
import com.calverex.smart.advertisement.api.pid.bean.PidAdvertiseConfig
import com.calverex.smart.advertisement.api.pid.bean.PidBannerInfo

/**
 * The traffic banner slots last loaded for the user: the home's slot and the slots of device
 * products. Listeners hear each load, and the cached slots again on notifyCachedData.
 */
class BannerRepository private constructor() {

    fun interface Listener {
        fun onBannersChanged(repository: BannerRepository)
    }

    private var location: PidAdvertiseBean? = null
    private val devices = HashMap<String, PidAdvertiseBean>()
    private val listeners = ArrayList<Listener>()

    @Synchronized
    fun update(beans: List<PidAdvertiseBean>?) {
        location = null
        devices.clear()
        beans?.forEach { bean ->
            val pid = bean.pid
            // A bean with no pid is the home slot, so of several such beans the last one wins; a
            // repeated pid likewise keeps its last bean.
            if (pid.isNullOrEmpty()) location = bean else devices[pid] = bean
        }
        // Listeners run while update still holds the repository's lock, and their load calls
        // re-enter it. A null list still notifies, with an empty cache.
        notifyCachedData()
    }

    /**
     * A missing slot gives a new default config, never null.
     */
    @Synchronized
    fun loadLocationConfig(): PidAdvertiseConfig = location?.config ?: PidAdvertiseConfig()

    @Synchronized
    fun loadLocationBanners(): List<PidBannerInfo> = location?.banners.orEmpty()

    @Synchronized
    fun loadDeviceConfig(pid: String): PidAdvertiseConfig = devices[pid]?.config ?: PidAdvertiseConfig()

    @Synchronized
    fun loadDeviceBanners(pid: String): List<PidBannerInfo> = devices[pid]?.banners.orEmpty()

    fun addListener(listener: Listener) {
        synchronized(listeners) { if (!listeners.contains(listener)) listeners.add(listener) }
    }

    fun removeListener(listener: Listener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    fun notifyCachedData() {
        // A copy, so a listener may add or remove listeners while being told.
        val targets = synchronized(listeners) { ArrayList(listeners) }
        targets.forEach { it.onBannersChanged(this) }
    }

    @Synchronized
    fun clearCache() {
        // Unlike update, clearing tells no listener.
        location = null
        devices.clear()
    }

    /** Hands out the one repository of the app. */
    object factory {
        private val repository = BannerRepository()

        fun create(): BannerRepository = repository
    }
}
