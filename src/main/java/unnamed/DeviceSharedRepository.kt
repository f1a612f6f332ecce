package unnamed

import com.calverex.smart.thingsmart_device_detail.repository.IDeviceSharedRepository

/** The detail page's share repository: it holds nothing to release. */
class DeviceSharedRepository : IDeviceSharedRepository {
    override fun onDestroy() = Unit
}
