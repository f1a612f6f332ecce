package com.calverex.smart.scene.construct.detail

/**
 * What the editor presets for its newbie hint once the scene shows ([RenderSceneCollector]): no line of the tree
 * tells what it presets, and [SceneDetailActivity.shouldShowNewbieHint] never asks for it, so it does nothing.
 */
internal class ScenePresetCallback(private val activity: SceneDetailActivity) : Runnable {
    override fun run() = Unit
}
