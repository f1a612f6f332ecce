package com.calverex.smart.light.scene.plug.fragment

import kotlinx.coroutines.flow.FlowCollector
import unnamed.SceneDeviceItem

/**
 * Pushes each emitted device list, together with the view model's current list state, into the device adapter.
 */
internal class DeviceListCollector(
    private val fragment: LightSceneStepNormalSceneFragment
) : FlowCollector<List<SceneDeviceItem>> {

    suspend fun updateDevices(devices: List<SceneDeviceItem>) {
        // The selection is read once per emission, so a selection change alone does not refresh
        // the adapter here.
        fragment.mDeviceAdapter.setData(devices, fragment.viewModel.getActionListFlow().value)
    }

    override suspend fun emit(devices: List<SceneDeviceItem>) {
        updateDevices(devices)
    }
}
