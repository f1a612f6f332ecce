package com.calverex.smart.common_card_api.activation

import androidx.lifecycle.LifecycleOwner
import unnamed.BaseService

/** Makes the activation tip card's view model. */
abstract class ActivationViewModelService : BaseService() {
    abstract fun createActivationViewModel(callback: IActivationTipCallback, lifecycleOwner: LifecycleOwner): IActivationViewModel
}
