/*
 * Forwards each emitted Long and String pair, unchanged, to the fragment's handleToolBarHead.
 */
package com.calverex.smart.scene.home.tab

import kotlinx.coroutines.flow.FlowCollector

internal class PairCollector(private val fragment: SceneViewPagerFragment): FlowCollector<Pair<Long, String>> {
    /**
     * Returns whatever handleToolBarHead returns, and emit discards that result.
     */
    suspend fun handlePair(pair: Pair<Long, String>) =
        fragment.handleToolBarHead(pair)

    override suspend fun emit(value: Pair<Long, String>) { handlePair(value) }
}
