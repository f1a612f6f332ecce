package com.calverex.smart.light.scene.api.repository

import com.calverex.light.android.scene.bean.ThingLightSceneBean

/** A light scene of a home as the cloud keeps it, by its code: what the edit page loads. */
interface LightSceneDetailRepository {
    suspend fun getSceneDetail(homeId: Long, sceneId: String): ThingLightSceneBean
}
