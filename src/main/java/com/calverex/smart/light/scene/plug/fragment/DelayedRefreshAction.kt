package com.calverex.smart.light.scene.plug.fragment

import unnamed.DelayKt

internal class DelayedRefreshAction(
    private val `fragment`: LightSceneStepNormalSceneFragment
) {
    public suspend fun run() {
        // The selection is cleared only after delay(200L) returns.
        DelayKt.delay(200L)
        LightSceneStepNormalSceneFragment.getDeviceAdapter(`fragment`).clearSelection()
    }
}
