/*
 * Relays each Boolean emitted by a flow to the fragment's scene view, with emit simply delegating
 * to updateSceneSupport.
 */
package com.calverex.smart.light.scene.plug.fragment

import kotlinx.coroutines.flow.FlowCollector
import unnamed.SceneStepBinding

/**
 * Forwards each emitted scene-support flag to the binding's scene view.
 */
internal class SceneSupportCollector(
    private val fragment: LightSceneStepNormalSceneFragment
) : FlowCollector<Boolean> {

    suspend fun updateSceneSupport(isSupport: Boolean) {
        // The binding is read from the fragment on every emission rather than stored.
        val binding: SceneStepBinding = fragment.binding
        binding.sceneView.setSceneSupport(isSupport)
    }

    override suspend fun emit(isSupport: Boolean) {
        updateSceneSupport(isSupport)
    }
}
