package unnamed

import com.calverex.smart.card.banner.dpc.base.IBannerModelDataCallback
import com.calverex.smart.common_card_api.IBannerData

/** Hands a banner model's data on to its provider under the model's plug-in type. */
open class BannerModelCallback(private val type: String, private val callback: IBannerModelDataCallback) {
    fun onData(data: List<IBannerData>, isShow: Boolean) = callback.onModelData(type, data, isShow)
}

/** The advertisement controller's callback: the same hand-on under another name. */
typealias ControllerCallback = BannerModelCallback
