/*
 * Passes each collected condition match setting to the fragment's view model.
 */
package com.calverex.smart.light.scene.plug.fragment

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.model.constant.ConditionMatch
import kotlinx.coroutines.flow.FlowCollector

internal class MatchTypeCollector(
    private val fragment: LightSceneStepNormalSceneFragment,
) : FlowCollector<ConditionMatch> {
    override suspend fun emit(value: ConditionMatch) {
        onMatchTypeChanged(value)
    }

    suspend fun onMatchTypeChanged(matchType: ConditionMatch) {
        L.i("matchType-", "matchType:${matchType}")
        // Only the type value of the ConditionMatch reaches updateMatchType; the rest of the
        // object is not handed on.
        this.fragment.viewModel.updateMatchType(matchType.type)
    }
}
