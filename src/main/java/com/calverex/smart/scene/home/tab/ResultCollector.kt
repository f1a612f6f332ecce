/*
 * Hides the fragment's more icon for every emitted result, without reading the result's value.
 */
package com.calverex.smart.scene.home.tab

import com.calverex.smart.scene.model.result.Result

import kotlinx.coroutines.flow.FlowCollector

internal class ResultCollector(private val fragment: SceneViewPagerFragment): FlowCollector<Result<Boolean>> {
    suspend fun handleResult(result: Result<Boolean>) {
        fragment.hideMoreIcon()
    }

    override suspend fun emit(value: Result<Boolean>) { handleResult(value) }
}
