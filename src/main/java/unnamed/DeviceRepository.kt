package unnamed

import com.calverex.smart.thingsmart_device_detail.repository.IDeviceRepository

/** The detail page's device repository: it reads the device cache and holds nothing to release. */
class DeviceRepository : IDeviceRepository {
    override fun onDestroy() = Unit
}
