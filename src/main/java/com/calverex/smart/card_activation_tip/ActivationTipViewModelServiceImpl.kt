/*
 * Creates the activation tip's view model for the ActivationViewModelService contract. Each call
 * returns a new ActivationViewModel built from the given callback and lifecycle owner, and no
 * instance is cached or shared between calls.
 */
package com.calverex.smart.card_activation_tip

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common_card_api.activation.ActivationViewModelService
import com.calverex.smart.common_card_api.activation.IActivationTipCallback
import com.calverex.smart.common_card_api.activation.IActivationViewModel
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.ActivationViewModel

@ThingService
class ActivationTipViewModelServiceImpl: ActivationViewModelService() {

    override fun createActivationViewModel(
        callback: IActivationTipCallback,
        lifecycleOwner: LifecycleOwner
    ): IActivationViewModel {
        return ActivationViewModel(callback, lifecycleOwner)
    }
}
