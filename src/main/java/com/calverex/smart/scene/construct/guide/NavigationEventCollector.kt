package com.calverex.smart.scene.construct.guide

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.construct.detail.SceneConditionLauncher
import kotlinx.coroutines.flow.FlowCollector

/**
 * Logs each launcher's class, then runs it against the fragment's host activity.
 */
class NavigationEventCollector(
    private val fragment: ConstructConditionFragment
) : FlowCollector<SceneConditionLauncher> {
    override suspend fun emit(value: SceneConditionLauncher) {
        L.i("EditScene_ConstructCondition", "${value.javaClass.name} navigate")
        // requireActivity throws if the fragment is detached at emit time.
        value.performAction(
            fragment.requireActivity()
        )
    }
}
