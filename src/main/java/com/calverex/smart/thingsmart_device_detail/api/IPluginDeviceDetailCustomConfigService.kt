package com.calverex.smart.thingsmart_device_detail.api

import com.calverex.smart.sdk.bean.DeviceBean
import unnamed.BaseService

/**
 * A customer's own settings for the device detail page: when M1() is true, L1() decides whether
 * the page shows its custom rows (such as the remove button), and K1(devId) may give the device.
 */
abstract class IPluginDeviceDetailCustomConfigService : BaseService() {
    abstract fun K1(devId: String): DeviceBean?

    abstract fun L1(): Boolean

    abstract fun M1(): Boolean
}
