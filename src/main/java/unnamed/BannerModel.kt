package unnamed

import com.calverex.smart.common_card_api.IBannerData
import com.calverex.smart.intelligence.api.bean.IntelligenceBean

/** A banner page's model: turns its intelligence card into the page's data and follows the pager. */
interface BannerModel {
    fun toBannerData(bean: IntelligenceBean): IBannerData?

    fun onPageScrollStateChanged(state: Int) = Unit

    fun onPageSelected(position: Int) = Unit

    fun destroy() = Unit
}
