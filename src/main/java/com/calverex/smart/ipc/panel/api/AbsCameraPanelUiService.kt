package com.calverex.smart.ipc.panel.api

import android.app.Activity
import unnamed.BaseService

/** The camera panels' pages: the call screen page of a camera type. */
abstract class AbsCameraPanelUiService : BaseService() {
    abstract fun getDoorbellActivityClass(cameraType: String?): Class<out Activity>
}
