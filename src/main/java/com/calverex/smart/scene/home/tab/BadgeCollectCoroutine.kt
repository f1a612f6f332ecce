/*
 * Feeds the fragment's scene-log badge flow into a BadgeVisibilityCollector, suspending until
 * collection ends.
 */
package com.calverex.smart.scene.home.tab

internal class BadgeCollectCoroutine(private val fragment: SceneViewPagerFragment) {
    suspend fun run() {
        fragment.viewModel.sceneLogBadgeFlow().collect(BadgeVisibilityCollector(fragment))
    }
}
