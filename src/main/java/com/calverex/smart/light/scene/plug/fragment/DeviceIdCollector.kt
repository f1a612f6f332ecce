/*
 * Re-pushes scene info into the fragment's device adapter when a collected id differs from the
 * adapter's sceneName.
 */
package com.calverex.smart.light.scene.plug.fragment

import kotlinx.coroutines.flow.FlowCollector

internal class DeviceIdCollector(
    private val fragment: LightSceneStepNormalSceneFragment,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        onDeviceIdChanged(value)
    }

    suspend fun onDeviceIdChanged(id: String?) {
        val deviceAdapter = this.fragment.mDeviceAdapter
        // Equal values, including null against a null sceneName, return early. Otherwise the
        // emitted id is not passed on: the adapter gets the selected icon pair's second element
        // and the scene name from the view model.
        if (id == deviceAdapter.sceneName) {
            return
        }
        this.fragment.mDeviceAdapter
            .setSceneInfo(
                this.fragment.viewModel.getSelectedIconFlow().value.second,
                this.fragment.viewModel.getSceneNameFlow().value,
            )
    }
}
