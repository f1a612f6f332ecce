package com.calverex.smart.homearmed.camera.api

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import unnamed.BaseService

/** The security home's camera list, shown in a container of its page (no implementation in the tree). */
abstract class AbsSecurityCameraListService : BaseService() {
    abstract fun bindActivity(activity: Activity)

    abstract fun addCameraView(inflater: LayoutInflater, container: ViewGroup, attach: Boolean)

    abstract fun refreshCameraList()

    abstract fun release()
}
