package com.calverex.smart.light.scene.api.repository

/** Distributed light scenes (run by the room's gateway or over Bluetooth): which types a room can have. */
interface LightSceneRepository {
    suspend fun getSceneCreatable(roomId: Long): SceneCreatable

    /** The distributed scene types and whether each can be made in the room (else why not). */
    class SceneCreatable(val sceneTypeList: List<SceneTypeCreatable>?)

    class SceneTypeCreatable(val sceneType: Int, private val creatable: Boolean, val errorMsg: String?) {
        fun isCreatable(): Boolean = creatable
    }
}
