package unnamed

import com.calverex.smart.advertisement.api.bean.ADDialogBean

object AdUtils {

    /** Whether the user allows marketing (ads). */
    @JvmStatic
    fun isMarketingPush(): Boolean = MarketingAuthUtil.isMarketingPushAuthorized()

    /**
     * True when a pop-up ad must not show: it has no picture, or it was shown as often as it may be
     * in this session.
     */
    @JvmStatic
    fun isFiltered(bean: ADDialogBean): Boolean {
        val image = bean.sourceListBeanList?.firstOrNull()?.image
        if (image.isNullOrEmpty()) return true
        return bean.maxShowTimes > 0 && AdSessionManager.getInstance().shownTimes(bean.id) >= bean.maxShowTimes
    }
}
