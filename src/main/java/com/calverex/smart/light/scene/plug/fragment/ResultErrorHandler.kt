/*
 * Dismisses the global loading dialog, then passes the failure's message to showErrorMessage, or
 * null when the throwable is null.
 */
package com.calverex.smart.light.scene.plug.fragment

import unnamed.GlobalLoadingDialog

internal class ResultErrorHandler(
    private val fragment: LightSceneStepNormalSceneFragment,
) : (Throwable?) -> Unit {
    override fun invoke(result: Throwable?) {
        GlobalLoadingDialog.dismiss()
        this.fragment.createViewModel.showErrorMessage(result?.message)
    }
}
