package com.calverex.smart.light.scene.api.repository

import com.calverex.smart.light.scene.api.bean.LightSceneDetailBean
import com.calverex.smart.light.scene.api.callback.ILightSceneCallback

/** The light scenes' order: whether the cloud holds a scene (a), a room's scenes in order (b), a scene taken out of its room's list (c). */
interface ILightSceneSortRepository {
    fun a(homeId: Long, sceneCode: String?, callback: ILightSceneCallback<Boolean?>?)

    fun b(homeId: Long, roomId: String, sceneCodes: List<String>, callback: ILightSceneCallback<Boolean?>?)

    fun c(bean: LightSceneDetailBean, homeId: Long, callback: ILightSceneCallback<Boolean?>?)
}
