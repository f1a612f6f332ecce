/*
 * On a successful rename, stores the new name in HomeModel and then calls the view model's
 * onNameChanged hook with it.
 */
package com.calverex.smart.mix.cy

import com.calverex.smart.home.adv.HomeModel
import com.calverex.smart.home.adv.SimpleCallbackImpl

internal class NameUpdateCallback(
    private val name: String,
    private val viewModel: MixBaseHomeViewModel
) : SimpleCallbackImpl<Boolean>() {
    override fun onSuccess(data: Boolean) {
        HomeModel.changeName(name)
        viewModel.onNameChanged(name)
    }
}
