/*
 * Copies each collected name into the device adapter's bgUrl field.
 */
package com.calverex.smart.light.scene.plug.fragment

import kotlinx.coroutines.flow.FlowCollector

internal class DeviceNameCollector(
    private val fragment: LightSceneStepNormalSceneFragment,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        onDeviceNameChanged(value)
    }

    suspend fun onDeviceNameChanged(name: String?) {
        val deviceAdapter = this.fragment.mDeviceAdapter
        // Skips the write when the value already matches, including when both are null, so
        // repeated emissions leave the adapter untouched.
        if (name == deviceAdapter.bgUrl) {
            return
        }
        this.fragment.mDeviceAdapter.bgUrl = name
    }
}
