package com.calverex.smart.scene.device.datapoint

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.DeviceType
import dagger.hilt.android.AndroidEntryPoint

/**
 * The device action page on an action of the scene (merge mode: the action passed in takes the
 * value chosen, and goes back as soon as it is chosen).
 */
@AndroidEntryPoint
class EditActionDatapointListActivity : Hilt_EditActionDatapointListActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DatapointListUi.show(this, viewModel) { returnSelectedActions() }
    }

    companion object {
        /** Opens the page on the action [sceneAction] at [index] of the scene; through [resultLauncher] when one is given. */
        @JvmStatic
        fun start(
            context: Context,
            deviceId: String?,
            deviceType: DeviceType?,
            index: Int?,
            sceneAction: SceneAction?,
            resultLauncher: ActivityResultLauncher<Intent>?,
            isFromRN: Boolean,
            bizType: Int?,
            zigbeeDevId: String?,
        ) = DatapointListUi.launch(
            context, Intent(context, EditActionDatapointListActivity::class.java),
            deviceId, deviceType, index, sceneAction, resultLauncher, isFromRN, bizType, zigbeeDevId,
        )
    }
}
