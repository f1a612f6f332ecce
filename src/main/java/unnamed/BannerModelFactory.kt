package unnamed

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.advertisement.api.pid.bean.PidBannerInfo
import com.calverex.smart.advertisement.api.pid.service.AbsPidAdvertiseService
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.common_card_api.Clickable
import com.calverex.smart.common_card_api.IBannerData
import com.calverex.smart.intelligence.api.bean.IntelligenceBean

/** A traffic banner as a banner page: its picture; a tap opens its link. */
data class PidBannerData(val info: PidBannerInfo) : IBannerData, Clickable {
    override var clickEvent2: View.OnClickListener? =
        if (info.accessUrl.isNullOrEmpty()) null else View.OnClickListener { Router.open(it.context, info.accessUrl) }
        private set

    override fun updateClickEvent(event: View.OnClickListener) {
        clickEvent2 = event
    }
}

/**
 * Makes the traffic (pid) banner card's model: its pages are the traffic banner service's
 * location banners; none while the slot is closed, by the service or by the user (the closing is
 * kept under the slot's close key, as the traffic banner view keeps it).
 */
object BannerModelFactory {
    fun create(isHome: Boolean, type: String, owner: LifecycleOwner, callback: BannerModelCallback): BannerModel? =
        object : BannerModel {
            private val service get() = serviceOf(AbsPidAdvertiseService::class)

            override fun toBannerData(bean: IntelligenceBean): IBannerData? = null

            override fun requestData() {
                val service = service
                val config = service?.getLocationConfig()
                if (service == null || config == null || service.isClosed(config) ||
                    PreferencesUtil.getBoolean(config.bannerCloseKey(), false)
                ) {
                    callback.onData(emptyList(), false)
                    return
                }
                val pages = service.getLocationBanners().map { PidBannerData(it) }
                callback.onData(pages, pages.isNotEmpty())
            }

            override fun close() {
                service?.getLocationConfig()?.let { PreferencesUtil.set(it.bannerCloseKey(), true) }
                callback.onData(emptyList(), false)
            }
        }
}
