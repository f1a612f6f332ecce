package com.calverex.smart.light.scene.plug.viewmodel

import kotlinx.coroutines.flow.FlowCollector

public class RepositoryEmitCollector(
    private val collector: FlowCollector<Boolean>,
    private val viewModel: LightSceneStepNormalSceneViewModel
) : FlowCollector<Unit>{
    /**
     * Each upstream Unit triggers a fresh check of the value-added service's support
     * (vasRepository.checkBizSupport()), whose Boolean is forwarded downstream.
     */
    override suspend fun emit(value: Unit) {
        val result = viewModel.vasRepository.checkBizSupport()
        collector.emit(result)
    }

}
