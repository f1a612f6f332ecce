package com.calverex.security.vas.setting.hosting.camera.bean

import com.calverex.security.base.adapter.entity.MultiItemEntity

/**
 * A row of the hosting device list (HostingDeviceAdapter): 1 and 3 are the camera and sensor
 * headers with the service's counts, 2 and 4 a camera or a sensor row, 10 and 11 the list's other
 * rows.
 */
class HostingMutableDeviceBean(private val type: Int) : MultiItemEntity {
    var cameraCount: Int = 0
    var cameraUsed: Int = 0
    var sensorCount: Int = 0
    var sensorUsed: Int = 0
    var deviceBean: Device? = null

    override fun getItemType(): Int = type

    /** A device the service may host; state 1 is hosted. */
    class Device(val deviceId: String?, val name: String?, val icon: String?, val isOnline: Boolean) {
        var state: Int = 0
    }
}
