package unnamed

/** Reads a device list entity (a device or a group) for the cards: its list key and its data point values. */
interface DeviceBeanRepository<T> {
    /** The entity's list key ("dev-<devId>" or "group-<groupId>"). */
    fun getEntityId(data: T): String

    /** The value of data point [dpId] ("_online_": whether the entity is online) as of the list update [tag]. */
    fun getDpValue(data: T, dpId: String, tag: Long): Any?
}
