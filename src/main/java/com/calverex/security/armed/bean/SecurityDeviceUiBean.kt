package com.calverex.security.armed.bean

import com.calverex.smart.sdk.bean.DeviceBean

/** A device row of the favourite pages. */
class SecurityDeviceUiBean(val device: DeviceBean, var isFavorite: Boolean, var order: Int)
