@file:JvmName("DeviceExtendsKt")

package com.calverex.smart.camera.base.utils

import com.calverex.smart.camera.ipccamerasdk.dp.DpStaticHelper
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * A lens of a two-lens (binocular) camera: a sub-device whose parent device is a camera itself
 * (category "sp"); its recordings are on the parent's SD card.
 */
fun isBinocularSubCamera(bean: DeviceBean?): Boolean {
    val parentId = bean?.parentDevId
    if (parentId.isNullOrEmpty()) return false
    return ThingHomeSdk.getDataInstance().getDeviceBean(parentId)?.category == "sp"
}

/** The SD card state of a binocular camera's lens: its parent's sd_status (5, no card, when it has none). */
fun sdCardState(bean: DeviceBean?): Int {
    val parentId = bean?.parentDevId ?: return 5
    return DpStaticHelper.getCurrentValue(parentId, "sd_status", Int::class.javaObjectType) ?: 5
}
