package com.calverex.smart.light.scene.api.repository

import com.calverex.smart.light.scene.api.bean.DimingScenesBean
import com.calverex.smart.light.scene.api.bean.LightSceneImplicitGroup

/** A room's dimming: its dimming scenes by panel, its implicit groups and the devices they could not take. */
interface LightSceneDimmingRepository {
    fun getDimmingScenes(roomId: Long): DimingScenesBean

    suspend fun getImplicitGroups(roomId: Long): List<LightSceneImplicitGroup>?

    fun retryAbnormalDevices(roomId: Long)

    suspend fun getAbnormalDeviceCount(roomId: Long): Int
}
