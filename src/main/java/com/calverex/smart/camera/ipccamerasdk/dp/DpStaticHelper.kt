package com.calverex.smart.camera.ipccamerasdk.dp

import com.calverex.smart.home.sdk.ThingHomeSdk

/** Reads a camera's data points by code from the device's current values. */
object DpStaticHelper {
    /** The data point's value when the device has it and it is a [type]; else null. */
    @JvmStatic
    fun <T> getCurrentValue(devId: String?, dpCode: String, type: Class<T>?): T? {
        if (type == null) return null
        val device = ThingHomeSdk.getDataInstance().getDeviceBean(devId) ?: return null
        val schema = device.getSchemaMap()?.values?.firstOrNull { it.code == dpCode } ?: return null
        val value = device.getDps()?.get(schema.id) ?: return null
        val boxed = if (type == Boolean::class.java) java.lang.Boolean::class.java else type
        return if (boxed.isInstance(value)) boxed.cast(value) as T else null
    }

    /** Whether the device's schema has the data point. */
    @JvmStatic
    fun isDPSupport(devId: String?, dpCode: String?): Boolean {
        val device = ThingHomeSdk.getDataInstance().getDeviceBean(devId) ?: return false
        return device.getSchemaMap()?.values?.any { it.code == dpCode } == true
    }
}
