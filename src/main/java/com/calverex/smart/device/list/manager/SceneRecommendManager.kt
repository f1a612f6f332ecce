package com.calverex.smart.device.list.manager

import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import unnamed.DeviceCardEventTracker

/** The device list's recommended scenes: records a card's recommended scene opened, with the id of that opening. */
class SceneRecommendManager private constructor() {

    fun onSceneClick(bean: HomeItemUIBean, rtId: String) {
        DeviceCardEventTracker.getInstance().markAction(bean.id, "scene_recommend_open", rtId)
    }

    companion object {
        private val instance = SceneRecommendManager()

        @JvmStatic
        fun getInstance(): SceneRecommendManager = instance
    }
}
