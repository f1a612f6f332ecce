package unnamed

/**
 * A device list key as the id the SDK and the data point parsers know: "dev-<devId>" gives the
 * device id, "group-<groupId>" the group id; any other id stays as it is.
 */
fun stripDeviceOrGroupPrefix(id: String): String = when {
    DeviceIdUtils.isDeviceId(id) -> DeviceIdUtils.getDevId(id)
    DeviceIdUtils.isGroupId(id) -> id.removePrefix("group-")
    else -> id
}

/** The same, called on the key. */
@JvmName("stripPrefixOf")
fun String.stripDeviceOrGroupPrefix(): String = stripDeviceOrGroupPrefix(this)

/** The same, under the room device card's name for it (RoomDeviceViewHolder). */
fun String.clipDeviceOrGroupId(): String = stripDeviceOrGroupPrefix(this)
