package com.calverex.smart.scene.home.aircraft

import android.content.Context
import android.os.Bundle
import com.calverex.smart.scene.list.plug.api.home.AbsPlugSceneHomeRouterService
import com.calverex.smart.scene.list.plug.api.home.bean.DeviceScenesRouter
import unnamed.Router

/**
 * The scene home's own router, used when no host plug-in registers one: a device's scenes are shown on
 * the scene home (route sceneHome), given the device or group.
 */
class DefaultPlugSceneHomeRouterServiceImpl : AbsPlugSceneHomeRouterService() {
    override fun openDeviceScenes(context: Context, router: DeviceScenesRouter) {
        Router.open(Router.build(context, "sceneHome", Bundle().apply {
            putString("devId", router.deviceId)
            putString("groupId", router.groupId)
        }))
    }
}
