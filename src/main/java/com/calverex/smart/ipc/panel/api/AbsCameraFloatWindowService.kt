package com.calverex.smart.ipc.panel.api

import android.app.Activity
import com.calverex.smart.ipc.panel.api.pip.IFloatWindow
import unnamed.BaseService

/** The camera's picture-in-picture window: one camera plays in it while the app shows other pages. */
abstract class AbsCameraFloatWindowService : BaseService() {
    /** Told whether the window opened. */
    fun interface Callback {
        fun onResult(success: Boolean)
    }

    abstract val isSupportFloatWindow: Boolean

    abstract fun isPlayInFloatWindow(devId: String?): Boolean

    abstract fun openFloatWindow(activity: Activity?, devId: String?, callback: Callback?)

    /** The window takes the picture's aspect ratio (width / height). */
    open fun openFloatWindow(activity: Activity?, devId: String?, aspectRatio: Float, callback: Callback?) =
        openFloatWindow(activity, devId, callback)

    abstract fun closeFloatWindow()

    abstract fun registerCloseWindowListener(devId: String?, listener: IFloatWindow)
}
