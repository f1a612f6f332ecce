package com.calverex.smart.scene.construct.guide

import com.calverex.smart.scene.model.condition.ConditionItem
import kotlinx.coroutines.flow.FlowCollector
import unnamed.DynamicConditionAdapter

/**
 * Passes each emitted list to the adapter as a whole replacement for the previous one.
 */
class ConditionsAdapterCollector(
    private val adapter: DynamicConditionAdapter
) : FlowCollector<List<ConditionItem>> {
    override suspend fun emit(value: List<ConditionItem>) {
        adapter.submitList(value)
    }
}
