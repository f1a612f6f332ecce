package unnamed

/** Devices whose room can't be edited here: a device shared with the user belongs to another home. */
object DeviceFilter {
    @JvmStatic
    fun isExcluded(devId: String?): Boolean {
        if (devId.isNullOrEmpty()) return false
        return DeviceCacheAccessor.getInstance().getDeviceManager().getDeviceBean(devId)?.isShare == true
    }
}
