package com.calverex.smart.space.container.mqtt

/** Told when a home's space (or one room's space, spaceId) changed in the cloud. */
interface SpaceChangeCallback {
    fun onChange(familyId: Long, spaceId: Long?)
}
