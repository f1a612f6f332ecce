package com.calverex.smart.homearmed.camera.api

import androidx.fragment.app.Fragment
import unnamed.BaseService

/** Gives the camera view a security page shows (the alarm page's); null when there is none. */
abstract class AbsCameraViewService : BaseService() {
    abstract fun createCameraFragment(): Fragment?
}
