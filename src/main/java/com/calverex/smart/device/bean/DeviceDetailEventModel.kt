package com.calverex.smart.device.bean

/** An event the device pages post on the SDK's event bus: its id ("device_edit") and what changed. */
class DeviceDetailEventModel {
    var id: String? = null
    var data: Map<String, Any>? = null
}
