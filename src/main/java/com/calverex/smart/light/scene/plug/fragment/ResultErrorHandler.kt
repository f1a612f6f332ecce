package com.calverex.smart.light.scene.plug.fragment

import unnamed.LoadingDialog

internal class ResultErrorHandler(
    private val fragment: LightSceneStepNormalSceneFragment,
) : (Throwable?) -> Unit {
    override fun invoke(result: Throwable?) {
        LoadingDialog.dismiss()
        // A null throwable passes a null message on to the view model.
        this.fragment.getCreateViewModel().showErrorMessage(result?.message)
    }
}
