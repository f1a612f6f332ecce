package com.calverex.smart.light.scene.api.repository

import com.calverex.light.android.scene.bean.ThingLightEntityBean

/** Distributed light scenes (run by the room's gateway or over Bluetooth): which types a room can have. */
interface LightSceneRepository {
    suspend fun getSceneCreatable(roomId: Long): SceneCreatable

    /** The room's groups and devices that the distributed scene of that type acts on. */
    suspend fun getSceneEntities(roomId: Long, sceneType: Int): List<ThingLightEntityBean>

    /** The distributed scene types and whether each can be made in the room (else why not). */
    class SceneCreatable(val sceneTypeList: List<SceneTypeCreatable>?)

    class SceneTypeCreatable(val sceneType: Int, private val creatable: Boolean, val errorMsg: String?) {
        fun isCreatable(): Boolean = creatable
    }
}
