package com.calverex.smart.scene.list.plug.api.home.bean

/** Whose scenes to open: a device's (deviceId) or a group's (groupId). */
class DeviceScenesRouter(val deviceId: String?, val groupId: String?)
