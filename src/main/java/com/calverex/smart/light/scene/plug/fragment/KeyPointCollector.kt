/*
 * Adds each collected key point to the device adapter's vasKeyPointMap.
 */
package com.calverex.smart.light.scene.plug.fragment

import com.calverex.light.android.scene.bean.ThingLightVasKeyPointBean
import kotlinx.coroutines.flow.FlowCollector

internal class KeyPointCollector(
    private val fragment: LightSceneStepNormalSceneFragment,
) : FlowCollector<List<ThingLightVasKeyPointBean>?> {
    override suspend fun emit(value: List<ThingLightVasKeyPointBean>?) {
        onKeyPointsChanged(value)
    }

    suspend fun onKeyPointsChanged(keyPoints: List<ThingLightVasKeyPointBean>?) {
        // A null list adds nothing. Each item is put under its bizId, and nothing is ever removed
        // here, so entries from earlier emissions remain.
        keyPoints?.forEach {
            this.fragment.mDeviceAdapter.vasKeyPointMap.put(it.bizId, it)
        }
    }
}
