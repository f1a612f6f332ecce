/*
 * Annotated as a ThingService and open for subclassing, it implements the pid banner view-model
 * service by returning a new PidBannerViewModel bound to the given lifecycle owner and callback on
 * each call.
 */
package com.calverex.smart.card_pid_banner_data

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common_card_api.pidbanner.IPidBannerViewModel
import com.calverex.smart.common_card_api.pidbanner.PidBannerViewModelService
import com.calverex.smart.common_card_api.pidbanner.callback.IPidBannerCallback
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.PidBannerViewModel

/**
 *
 * @description: pid广告数据服务接口实现
 */
@ThingService
open class PidBannerViewModelServiceImpl : PidBannerViewModelService() {
    override fun createViewModel(lifecycleOwner: LifecycleOwner, callback: IPidBannerCallback): IPidBannerViewModel =
        PidBannerViewModel(lifecycleOwner, callback)
}
