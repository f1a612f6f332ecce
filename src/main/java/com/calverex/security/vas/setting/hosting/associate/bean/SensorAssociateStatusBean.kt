package com.calverex.security.vas.setting.hosting.associate.bean

import com.calverex.smart.sdk.bean.DeviceBean

/** A sensor of the hosting service's association list: whether a camera is bound to it, and that camera. */
class SensorAssociateStatusBean(val device: DeviceBean, val isBind: Boolean, val ipcDevice: DeviceBean?)
