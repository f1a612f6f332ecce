/*
 * Turns a Unit flow into a Boolean flow: through RepositoryEmitCollector, each upstream emission
 * triggers a support check whose result is emitted.
 */
package com.calverex.smart.light.scene.plug.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class MappedBooleanFlow(
    private val flow: Flow<Unit>,
    private val viewModel: LightSceneStepNormalSceneViewModel
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(RepositoryEmitCollector(collector, viewModel))
    }
}
