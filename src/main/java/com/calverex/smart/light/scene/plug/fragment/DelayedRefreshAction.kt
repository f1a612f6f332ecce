/*
 * Waits 200 ms without blocking, then clears the device adapter's selection. If the coroutine is
 * cancelled during the wait, nothing is cleared.
 */
package com.calverex.smart.light.scene.plug.fragment

import kotlinx.coroutines.delay

internal class DelayedRefreshAction(
    private val `fragment`: LightSceneStepNormalSceneFragment
) {
    public suspend fun run() {
        delay(200L)
        `fragment`.mDeviceAdapter.clearSelection()
    }
}
