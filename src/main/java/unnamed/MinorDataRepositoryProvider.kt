package unnamed

import com.calverex.smart.device.list.api.data.minor.IMinorDataEventHandlerEx
import com.calverex.smart.device.list.api.data.minor.IMinorDataRepository
import com.calverex.smart.device.list.api.data.minor.IMinorDataRepositoryProvider
import com.calverex.smart.device.list.data.ICacheUpdater
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The device list's minor data repositories (registered by the list's pages), the handler that
 * runs them on events, and the cache manager of the minor data.
 */
class MinorDataRepositoryProvider(
    private val cacheManager: DeviceDataContainer,
    private val cacheUpdater: ICacheUpdater
) : IMinorDataRepositoryProvider {

    private val repositories = CopyOnWriteArrayList<IMinorDataRepository>()

    private val eventHandler by lazy { MinorDataEventDispatcher(this) }

    override fun getRepositories(): List<IMinorDataRepository> = repositories.sortedByDescending { it.priority }

    override fun getEventHandler(): IMinorDataEventHandlerEx = eventHandler

    fun getCacheManager(): DeviceDataContainer = cacheManager

    override fun register(repository: IMinorDataRepository) {
        repositories.addIfAbsent(repository)
    }

    override fun unregister(repository: IMinorDataRepository) {
        repositories.remove(repository)
    }
}
