package com.calverex.smart.scene.business.service

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.calverex.smart.scene.model.device.DeviceChooseParams
import unnamed.BaseService

/** The scene's device chooser, opened for other modules' pages (the light scene's "add action" menu). */
abstract class SceneDeviceService : BaseService() {
    /** Opens the chooser for [params]; the chosen devices' actions come back to [launcher]. */
    abstract fun openDeviceChoose(activity: Activity, launcher: ActivityResultLauncher<Intent>?, params: DeviceChooseParams)
}
