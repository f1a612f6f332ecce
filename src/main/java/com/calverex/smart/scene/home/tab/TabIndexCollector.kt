/*
 * Passes each emitted tab index straight to the fragment's selectTab.
 */
package com.calverex.smart.scene.home.tab

import kotlinx.coroutines.flow.FlowCollector

internal class TabIndexCollector(private val fragment: SceneViewPagerFragment): FlowCollector<Int> {
    suspend fun handleTabIndex(index: Int) {
        "tabIndexV2 collect: $index"
        // The index is not range-checked here.
        fragment.selectTab(index)
    }

    override suspend fun emit(value: Int) { handleTabIndex(value) }
}
