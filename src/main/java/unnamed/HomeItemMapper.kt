package unnamed

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.AbsDeviceService
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.data.IDeviceListDataSource

/**
 * What the device list UI hub's two mappers share: the list keys of a source's entities, the cards
 * they fill in the hub's data container (light refresh: name and state; heavy update: the switch from
 * the entity's data point parser), and the entities of the last heavy update.
 */
abstract class HomeItemMapper<T>(protected val dataContainer: BeanManager) : DeviceBeanRepository<T> {
    private var options: MapperOptions? = null

    @Volatile
    private var mapped: List<T> = emptyList()

    fun setOptions(options: MapperOptions) {
        this.options = options
    }

    /** The source's entities of this mapper's kind. */
    protected abstract fun entitiesOf(dataSource: IDeviceListDataSource): List<T>

    /** The id the entity's data point parser goes by. */
    protected abstract fun parserId(data: T): String

    /** Fills the card of [data] with its name, icon, room and state. */
    protected abstract fun fillCard(item: HomeItemUIBean, data: T, roomNames: Map<Long, String?>, dataSource: IDeviceListDataSource)

    override fun collectIds(dataSource: IDeviceListDataSource): List<Any> = entitiesOf(dataSource).map { getEntityId(it) }

    override fun refreshDeviceData(dataSource: IDeviceListDataSource, fromRequest: Boolean) {
        val roomNames = dataSource.homeBean?.rooms?.associate { it.roomId to it.name }.orEmpty()
        val map = dataContainer.getMap()
        entitiesOf(dataSource).forEach { entity ->
            val key = getEntityId(entity)
            fillCard(map.getOrPut(key) { HomeItemUIBean().apply { id = key } }, entity, roomNames, dataSource)
        }
    }

    override suspend fun updateDeviceData(dataSource: IDeviceListDataSource, fromRequest: Boolean) {
        val entities = entitiesOf(dataSource)
        val map = dataContainer.getMap()
        entities.forEach { entity ->
            map[getEntityId(entity)]?.switchStatus =
                serviceOf<AbsDeviceService>()?.getDeviceDpParser(parserId(entity))?.switchDp?.switchStatus ?: 0
        }
        mapped = entities
    }

    override fun mappedData(): List<T> = mapped
}
