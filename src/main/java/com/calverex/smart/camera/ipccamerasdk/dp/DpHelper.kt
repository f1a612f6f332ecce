package com.calverex.smart.camera.ipccamerasdk.dp

import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.android.camera.sdk.callback.OnDeviceChangedListener
import com.calverex.smart.sdk.api.IResultCallback
import unnamed.CameraDeviceManager

/** Sends data points, by code, to one camera, and tells a listener of its changes. */
class DpHelper(private val devId: String) {
    fun publishDps(dpCode: String, value: Any?, callback: IResultCallback?) {
        ThingIPCSdk.createIPCDpHelper(devId).publishDps(dpCode, value, callback)
    }

    /** The camera's data point, online and device changes, by code (the camera pages' CameraDeviceManager). */
    fun addDevListener(listener: OnDeviceChangedListener) {
        CameraDeviceManager(devId, null, 0, listener).initialize()
    }
}
