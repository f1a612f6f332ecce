package com.calverex.smart.device.restart.bean

/** The pages' name for the scheduled restart the device layer keeps. */
typealias DeviceTimerWrapperBean = com.calverex.smart.device.restart.sdk.bean.DeviceTimerWrapperBean
