package com.calverex.smart.scene.device.choose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.DeviceType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import unnamed.RelationUtils
import unnamed.UpdateEditActionUseCase

/** A device or group the chooser offers: its id (a group's as text), name and kind. */
class ChooseItem(val id: String, val name: String?, val type: DeviceType)

/** The device chooser's state: the current home's devices and groups; the actions made for one go into the scene being edited. */
@HiltViewModel
class DeviceChooseViewModel @Inject constructor(
    private val updateEditAction: UpdateEditActionUseCase,
) : ViewModel() {

    /** The current home's devices, then its groups. */
    fun items(): List<ChooseItem> {
        val data = ThingHomeSdk.getDataInstance()
        val homeId = RelationUtils.currentHomeId()
        return data.getHomeDeviceList(homeId).orEmpty().map { ChooseItem(it.devId, it.name, DeviceType.COMMON_DEVICE) } +
            data.getHomeGroupList(homeId).orEmpty().map { ChooseItem(it.id.toString(), it.name, DeviceType.GROUP_DEVICE) }
    }

    /**
     * The device action page's actions, added at the end of the scene being edited; the chooser closes at once,
     * so the update is not cancelled with its scope.
     */
    fun addActions(actions: List<SceneAction>) {
        viewModelScope.launch(NonCancellable) { updateEditAction(actions to null) }
    }
}
