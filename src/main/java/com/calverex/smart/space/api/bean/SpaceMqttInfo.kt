package com.calverex.smart.space.api.bean

/** A space change the cloud announced over MQTT: the family and, when one space changed, its id. */
data class SpaceMqttInfo(val familyId: Long, val spaceId: Long?)
