package unnamed

import com.calverex.smart.common_card_api.IBannerData
import com.calverex.smart.intelligence.api.bean.IntelligenceBean

/**
 * A banner's model: turns an intelligence card into a page's data, or asks for its pages itself
 * (requestData; close hides them), and follows the pager.
 */
interface BannerModel {
    fun toBannerData(bean: IntelligenceBean): IBannerData?

    fun onPageScrollStateChanged(state: Int) = Unit

    fun onPageSelected(position: Int) = Unit

    fun destroy() = Unit

    fun requestData() = Unit

    fun close() = Unit
}
