/*
 * Handles each collected Result<Unit> by creating new handlers bound to the fragment. On an error
 * the loading dialog closes and a message is shown; on success the dialog closes and the panel
 * appears.
 */
package com.calverex.smart.light.scene.plug.fragment

import com.calverex.smart.light.scene.api.result.Result
import com.calverex.smart.light.scene.api.result.ResultExt
import kotlinx.coroutines.flow.FlowCollector

internal class ResultFlowCollector(
    private val fragment: LightSceneStepNormalSceneFragment,
) : FlowCollector<Result<Unit>> {
    override suspend fun emit(value: Result<Unit>) {
        handleResult(value)
    }

    // Chains the loading, error and success handlers onto the result.
    suspend fun handleResult(result: Result<Unit>) {
        // The value returned by each ResultExt call is passed to the next call, so the loading,
        // error and success handlers are attached in that order.
        val success = ResultExt.onLoading(result, RequireContextAction(this.fragment))
        val error = ResultExt.onError(success, ResultErrorHandler(this.fragment))
        ResultExt.onSuccess(error, ResultSuccessHandler(this.fragment))
    }
}
