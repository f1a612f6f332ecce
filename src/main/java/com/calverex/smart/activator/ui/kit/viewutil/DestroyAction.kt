/*
 * Function object that calls onDestroy on a PlayableView; destroyAll hands it to forEachPlayable.
 */
package com.calverex.smart.activator.ui.kit.viewutil

import com.calverex.smart.activator.ui.kit.viewutil.GifOrVideoPlayView.PlayableView

internal object DestroyAction : (PlayableView) -> Unit {
    override fun invoke(item: PlayableView) {
        item.onDestroy()
    }
}
