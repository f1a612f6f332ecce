/*
 * Flow collector that hands each emitted list of high-power beans to the highPowerView in the
 * fragment's binding. emit only forwards to applyHighPower, which passes the list on unchanged.
 */
package com.calverex.smart.light.scene.plug.fragment

import com.calverex.light.android.scene.bean.ThingLightHighPowerBean
import kotlinx.coroutines.flow.FlowCollector

internal class HighPowerFlowCollector(
    private val `fragment`: LightSceneStepNormalSceneFragment
) : FlowCollector<List<ThingLightHighPowerBean>> {
    public suspend fun applyHighPower(list: List<ThingLightHighPowerBean>) {
        `fragment`.binding.highPowerView.setHighPower(list)
    }

    public override suspend fun emit(value: List<ThingLightHighPowerBean>) {
        applyHighPower(value)
    }
}
