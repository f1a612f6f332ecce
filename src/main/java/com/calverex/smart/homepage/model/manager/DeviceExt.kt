/*
 * Reads the "ext_module_in" meta entry to classify a device.
 */
package com.calverex.smart.homepage.model.manager

import com.calverex.smart.sdk.bean.DeviceBean

fun DeviceBean.isBleXDevice(): Boolean {
    return meta?.get("ext_module_in") != null
}

fun DeviceBean.isBleXDeviceWithStatus(status: Int): Boolean {
    // A missing meta map or key yields null, which never equals status.
    return meta?.get("ext_module_in") == status
}
