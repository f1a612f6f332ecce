package com.calverex.smart.scene.list.plug.api.home

import android.content.Context
import com.calverex.smart.scene.list.plug.api.home.bean.DeviceScenesRouter

/** The scene home's pages a host plug-in may open in its own way. */
interface IPlugSceneHomeRouter {
    /** The scenes of a device (or of a group). */
    fun openDeviceScenes(context: Context, router: DeviceScenesRouter)
}
