/*
 * Suspends while the fragment's view model reloads its scenes.
 */
package com.calverex.smart.scene.home.tab

internal class ReloadCoroutine(
    private val fragment: SceneViewPagerFragment,
) {
    suspend fun run() {
        fragment.viewModel.reloadScenes()
    }
}
