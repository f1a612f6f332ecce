package unnamed

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common_card_api.advertisement.IAdvertisementViewModel
import com.calverex.smart.common_card_api.advertisement.callback.IAdvertisementCallback

/** The advertisement card's view model (compile-only: nothing asks for one; the ad stand-in has no ad). */
class AdvertisementViewModel(private val lifecycleOwner: LifecycleOwner, private val callback: IAdvertisementCallback) : IAdvertisementViewModel
