/*
 * Deletes the scene through the activity's view model when invoked as a no-argument function.
 */
package com.calverex.smart.scene.construct.detail

class ViewModelInvoker(private val activity: SceneDetailActivity) : () -> Unit {

    public override fun invoke() {
        activity.viewModel.deleteScene()
    }
}
