package com.calverex.smart.common_card_api.pidbanner

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common_card_api.pidbanner.callback.IPidBannerCallback
import unnamed.BaseService

/** Makes the product (pid) banner card's view model. */
abstract class PidBannerViewModelService : BaseService() {
    abstract fun createViewModel(lifecycleOwner: LifecycleOwner, callback: IPidBannerCallback): IPidBannerViewModel
}
