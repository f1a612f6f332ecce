/*
 * Two-state marker for whether a scene screen is loading or ready.
 */
package com.calverex.smart.light.scene.plug.viewmodel

sealed class SceneViewState {
    object LoadingState : SceneViewState()
    object ReadyState : SceneViewState()
}
