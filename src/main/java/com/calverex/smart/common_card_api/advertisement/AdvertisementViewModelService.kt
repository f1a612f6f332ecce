/*
 * Declares the service that makes the advertisement card's view model.
 */
package com.calverex.smart.common_card_api.advertisement

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common_card_api.advertisement.callback.IAdvertisementCallback
import unnamed.BaseService

/** Makes the advertisement card's view model. */
abstract class AdvertisementViewModelService : BaseService() {
    /**
     * The view model is tied to lifecycleOwner and reports through callback.
     */
    abstract fun createAdvertisementViewModel(lifecycleOwner: LifecycleOwner, callback: IAdvertisementCallback): IAdvertisementViewModel
}
