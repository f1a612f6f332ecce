package com.calverex.smart.camera.ipccamerasdk.dp

import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.sdk.api.IResultCallback

/** Sends data points, by code, to one camera. */
class DpHelper(private val devId: String) {
    fun publishDps(dpCode: String, value: Any, callback: IResultCallback?) {
        ThingIPCSdk.createIPCDpHelper(devId).publishDps(dpCode, value, callback)
    }
}
