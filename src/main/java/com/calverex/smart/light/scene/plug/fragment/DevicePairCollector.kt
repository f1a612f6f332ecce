/*
 * Each emitted pair, whatever its contents, makes the device adapter re-read scene info.
 */
package com.calverex.smart.light.scene.plug.fragment

import kotlinx.coroutines.flow.FlowCollector

internal class DevicePairCollector(
    private val fragment: LightSceneStepNormalSceneFragment,
) : FlowCollector<Pair<String, String>> {
    override suspend fun emit(value: Pair<String, String>) {
        onDevicePairChanged(value)
    }

    suspend fun onDevicePairChanged(pair: Pair<String, String>) {
        val deviceAdapter = this.fragment.mDeviceAdapter
        // Both values are read from the view model's flows at the moment of collection, so the
        // adapter always gets the latest icon and scene name.
        deviceAdapter.setSceneInfo(
            this.fragment.viewModel.getSelectedIconFlow().value.second,
            this.fragment.viewModel.getSceneNameFlow().value,
        )
    }
}
