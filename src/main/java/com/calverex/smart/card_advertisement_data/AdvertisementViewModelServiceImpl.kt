/*
 * Creates the advertisement view model for AdvertisementViewModelService. Each call returns a new
 * AdvertisementViewModel built from the lifecycle owner and callback, with nothing cached between
 * calls. The class is open, so a subclass may override the factory method.
 */
package com.calverex.smart.card_advertisement_data

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common_card_api.advertisement.AdvertisementViewModelService
import com.calverex.smart.common_card_api.advertisement.IAdvertisementViewModel
import com.calverex.smart.common_card_api.advertisement.callback.IAdvertisementCallback
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.AdvertisementViewModel

@ThingService
open class AdvertisementViewModelServiceImpl : AdvertisementViewModelService() {

    override fun createAdvertisementViewModel(
        lifecycleOwner: LifecycleOwner,
        callback: IAdvertisementCallback
    ): IAdvertisementViewModel {
        return AdvertisementViewModel(lifecycleOwner, callback)
    }
}
