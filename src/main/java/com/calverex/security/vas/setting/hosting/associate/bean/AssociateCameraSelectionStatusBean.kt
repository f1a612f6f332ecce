package com.calverex.security.vas.setting.hosting.associate.bean

import com.calverex.smart.sdk.bean.DeviceBean

/**
 * A camera of the hosting service's camera choice (unnamed/CameraSelectionAdapter): whether it is online and chosen,
 * its alarm message style (camera.type: 2 records video, 1 an image), whether that style may be changed, and the
 * chosen state the cloud holds (0: not chosen).
 */
class AssociateCameraSelectionStatusBean(
    val device: DeviceBean,
    val isOnline: Boolean,
    var isChecked: Boolean,
    val canModifyAlarmType: Boolean,
    val remoteCheckedState: Int,
    val camera: Camera
) {
    class Camera(var type: Int)
}
