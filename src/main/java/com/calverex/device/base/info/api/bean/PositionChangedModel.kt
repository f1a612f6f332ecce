package com.calverex.device.base.info.api.bean

/** A device (devId) or group (groupId, 0 for a device) moved to the room roomName. */
class PositionChangedModel(val devId: String?, val roomName: String?, val groupId: Long)
