package unnamed

import com.calverex.smart.device.list.api.data.IDeviceListDataSource

/**
 * Reads a device list entity (a device or a group) for the cards: its list key and its data point
 * values; as a list mapper (DeviceListUiHub's), it maps a data source's entities to the list's cards.
 */
interface DeviceBeanRepository<T> {
    /** The entity's list key ("dev-<devId>" or "group-<groupId>"). */
    fun getEntityId(data: T): String

    /** The value of data point [dpId] ("_online_": whether the entity is online) as of the list update [tag]. */
    fun getDpValue(data: T, dpId: String, tag: Long): Any?

    /** The list keys of the source's entities of this mapper's kind. */
    fun collectIds(dataSource: IDeviceListDataSource): List<Any>

    /** The entity id behind a list key (a devId, or a group id). */
    fun resolveId(id: String): Any

    /** The light refresh: each entity's card with its name, icon, room and online state. */
    fun refreshDeviceData(dataSource: IDeviceListDataSource, fromRequest: Boolean)

    /** The heavy update: each card's data point state (its switch); the entities become mappedData(). */
    suspend fun updateDeviceData(dataSource: IDeviceListDataSource, fromRequest: Boolean)

    /** The entities of the last heavy update. */
    fun mappedData(): List<T>
}
