package unnamed

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common_card_api.pidbanner.IPidBannerViewModel
import com.calverex.smart.common_card_api.pidbanner.callback.IPidBannerCallback

/** The product (pid) banner card's view model (compile-only: nothing asks for one; the ad stand-in has no ad). */
class PidBannerViewModel(private val lifecycleOwner: LifecycleOwner, private val callback: IPidBannerCallback) : IPidBannerViewModel
