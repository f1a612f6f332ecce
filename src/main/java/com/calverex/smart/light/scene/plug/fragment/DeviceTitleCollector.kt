/*
 * Copies each collected title into the device adapter's sceneColor field.
 */
package com.calverex.smart.light.scene.plug.fragment

import kotlinx.coroutines.flow.FlowCollector

internal class DeviceTitleCollector(
    private val fragment: LightSceneStepNormalSceneFragment,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        onDeviceTitleChanged(value)
    }

    suspend fun onDeviceTitleChanged(title: String?) {
        val deviceAdapter = this.fragment.mDeviceAdapter
        // An equal value, including null against a null sceneColor, returns early and leaves the
        // adapter unchanged.
        if (title == deviceAdapter.sceneColor) {
            return
        }
        this.fragment.mDeviceAdapter.sceneColor = title
    }
}
