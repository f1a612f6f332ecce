/*
 * Applies each collected music list to the fragment through applyMusicActionItem, together with
 * the view model's current scene device item.
 */
package com.calverex.smart.light.scene.plug.fragment

import com.calverex.smart.light.scene.api.bean.LightSceneMusicBean
import kotlinx.coroutines.flow.FlowCollector
import unnamed.SceneDeviceItem

internal class MusicCollector(
    private val fragment: LightSceneStepNormalSceneFragment,
) : FlowCollector<List<LightSceneMusicBean>> {
    override suspend fun emit(value: List<LightSceneMusicBean>) {
        onMusicChanged(value)
    }

    suspend fun onMusicChanged(musics: List<LightSceneMusicBean>) {
        // If no scene device item is available, the music list is discarded instead of being
        // queued. It takes effect only when the item already exists.
        val sceneDeviceItem: SceneDeviceItem = this.fragment.viewModel.getSceneDeviceItem()
            ?: return
        this.fragment.applyMusicActionItem(sceneDeviceItem, musics)
    }
}
