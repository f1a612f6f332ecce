/*
 * On success, closes the global loading dialog and makes the fragment's panel view visible.
 */
package com.calverex.smart.light.scene.plug.fragment

import android.view.View
import unnamed.GlobalLoadingDialog

internal class ResultSuccessHandler(
    private val fragment: LightSceneStepNormalSceneFragment,
) : (Unit) -> Unit {
    override fun invoke(result: Unit) {
        showPanel(result)
    }

    fun showPanel(result: Unit) {
        GlobalLoadingDialog.dismiss()
        val binding = this.fragment.binding
        // The panel is only ever made visible here, never hidden, so its state after an earlier
        // call stays as it was.
        binding.panelView.visibility = View.VISIBLE
    }
}
