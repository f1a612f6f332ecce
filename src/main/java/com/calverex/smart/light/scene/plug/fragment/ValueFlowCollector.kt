/*
 * Flow collector that clears the fragment's action panel on every emission; the emitted string,
 * even null, is ignored.
 */
package com.calverex.smart.light.scene.plug.fragment

import kotlinx.coroutines.flow.FlowCollector

internal class ValueFlowCollector(
    private val `fragment`: LightSceneStepNormalSceneFragment
) : FlowCollector<String?> {
    public suspend fun handleValue(it: String?) {
        `fragment`.clearActionPanel()
    }

    public override suspend fun emit(it: String?) {
        handleValue(it)
    }
}
