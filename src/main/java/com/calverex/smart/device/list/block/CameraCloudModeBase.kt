package com.calverex.smart.device.list.block

import androidx.fragment.app.FragmentActivity
import com.calverex.smart.device.list.api.data.OnDeviceDataReadyCallback
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import unnamed.logInfo

/**
 * Hears the home's devices being ready while the home page is started (DeviceLogicBlock), for the
 * page's cameras; nothing in the app says what the cameras' cloud mode then does, so it only
 * notes the devices it was told of.
 */
internal class CameraCloudModeBase(private val activity: FragmentActivity) : OnDeviceDataReadyCallback {

    override fun onDeviceReady(devices: List<DeviceBean>, groups: List<GroupBean>) {
        logInfo("CameraCloudModeBase => ${activity.localClassName}: ${devices.size} devices ready")
    }
}
