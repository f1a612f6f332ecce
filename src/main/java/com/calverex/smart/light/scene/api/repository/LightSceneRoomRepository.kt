package com.calverex.smart.light.scene.api.repository

import com.calverex.light.android.scene.bean.ThingLightAreaBean

/** The home's areas (rooms, with their devices and groups) that light scenes are made for. */
interface LightSceneRoomRepository {
    suspend fun observeAreaFlow(homeId: Long): List<ThingLightAreaBean>
}
