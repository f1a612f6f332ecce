/*
 * Shows or hides the fragment's toolbar badge for each Boolean the flow emits, with emit handing
 * every value to handleBadgeVisibility.
 */
package com.calverex.smart.scene.home.tab

import android.view.View

import kotlinx.coroutines.flow.FlowCollector

internal class BadgeVisibilityCollector(private val fragment: SceneViewPagerFragment): FlowCollector<Boolean> {
    suspend fun handleBadgeVisibility(visible: Boolean) {
        "curGidHasNewlySceneExecLog collect: $visible"
        // True maps to VISIBLE and false to GONE, so a hidden badge takes up no layout space.
        fragment.binding.toolbar.badge.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    override suspend fun emit(value: Boolean) { handleBadgeVisibility(value) }
}
