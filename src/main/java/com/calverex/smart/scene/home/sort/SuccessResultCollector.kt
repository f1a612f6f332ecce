/*
 * Handles Boolean results: a success carrying true sets loaded, and every result is forwarded to
 * checkResultChannel.
 */
package com.calverex.smart.scene.home.sort

import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.successOr
import kotlinx.coroutines.flow.FlowCollector

class SuccessResultCollector(
    private val model: SceneSortViewModel
) : FlowCollector<Result<Boolean>> {
    override suspend fun emit(value: Result<Boolean>) {
        onSuccessResult(value)
    }

    private suspend fun onSuccessResult(result: Result<Boolean>) {
        // Because of successOr(false), a failure or a success holding false leaves loaded
        // unchanged.
        if (result.successOr(false)) {
            model.loaded = true
        }
        model.checkResultChannel.trySend(result)
    }
}
