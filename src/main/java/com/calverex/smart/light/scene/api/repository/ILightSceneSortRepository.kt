package com.calverex.smart.light.scene.api.repository

import com.calverex.smart.light.scene.api.bean.LightSceneDetailBean
import com.calverex.smart.light.scene.api.callback.ILightSceneCallback

/** The light scenes' order: whether the cloud holds a scene, a room's scenes in order, a scene taken out of its room's list. */
interface ILightSceneSortRepository {
    fun checkSceneExists(homeId: Long, sceneCode: String?, callback: ILightSceneCallback<Boolean?>?)

    fun sortRoomScenes(homeId: Long, roomId: String, sceneCodes: List<String>, callback: ILightSceneCallback<Boolean?>?)

    fun deleteLightScene(bean: LightSceneDetailBean, homeId: Long, callback: ILightSceneCallback<Boolean?>?)
}
