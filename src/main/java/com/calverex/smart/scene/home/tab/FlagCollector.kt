/*
 * Waits one second after each emitted flag and, when the flag is true, starts AppLauncher with the
 * fragment's context.
 */
package com.calverex.smart.scene.home.tab

import kotlinx.coroutines.flow.FlowCollector

import unnamed.AppLauncher
import kotlinx.coroutines.delay

internal class FlagCollector(private val fragment: SceneViewPagerFragment): FlowCollector<Boolean> {
    suspend fun handleFlag(flag: Boolean) {
        // The collector handles values one at a time, so this delay also holds back the next
        // emission.
        delay(1000)
        if (flag) {
            // requireContext throws if the fragment was detached during the delay.
            AppLauncher.launch(fragment.requireContext())
        }
    }

    override suspend fun emit(value: Boolean) { handleFlag(value) }
}
