package com.calverex.security.arm.plugin.api.bean

/** A row of the abnormal devices page: a device of the home that is offline, so it can't guard. */
class AbnormalDeviceUIBean(val deviceId: String, val name: String?)
