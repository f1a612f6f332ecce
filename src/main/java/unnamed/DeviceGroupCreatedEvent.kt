package unnamed

/** Posted on the SDK event bus when a group of devices has been created. */
class DeviceGroupCreatedEvent(private val groupId: Long) {
    fun getGroupId(): Long = groupId
}
