package com.calverex.smart.activator.ui.kit.bean

/** A gateway of the home that sub-devices can pair through. */
class DeviceGatewayBean(
    var devId: String = "",
    var devName: String = "",
    var isOnline: Boolean = false
)
