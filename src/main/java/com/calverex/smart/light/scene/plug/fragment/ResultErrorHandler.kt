package com.calverex.smart.light.scene.plug.fragment

import unnamed.LoadingDialog3

internal class ResultErrorHandler(
    private val fragment: LightSceneStepNormalSceneFragment,
) : (Throwable?) -> Unit {
    override fun invoke(result: Throwable?) {
        LoadingDialog3.dismiss()
        // A null throwable passes a null message on to the view model.
        this.fragment.createViewModel.showErrorMessage(result?.message)
    }
}
