package com.calverex.smart.scene.construct.detail

import kotlinx.coroutines.flow.FlowCollector

/**
 * Discards every value, so collecting only runs the flow's side effects.
 */
internal object ActionUnitCollector : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) = Unit
}
