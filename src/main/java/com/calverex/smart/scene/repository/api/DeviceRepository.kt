package com.calverex.smart.scene.repository.api

/** The scene part's view of a home's devices (written from DeviceIdsUseCase, its caller; only that member). */
interface DeviceRepository {
    /** The ids of the devices in the room. */
    suspend fun e(roomId: Long): List<String>
}
