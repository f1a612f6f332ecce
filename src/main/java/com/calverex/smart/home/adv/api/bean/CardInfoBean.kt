package com.calverex.smart.home.adv.api.bean

import com.calverex.smart.sdk.bean.UiInfo

/**
 * A cloud card's entrance (mini program cards): its code, what it shows (desc, the mini program's
 * detail JSON) and how a tap opens it (entranceType 0 link, 1 universal panel of pid, 2 and 3 link
 * with the home).
 */
class CardInfoBean {
    var code: String? = null
    var desc: String? = null
    var miniprogramDetail: String? = null
    var entranceType: Int = 0
    var link: String? = null
    var pid: String? = null
    var uiinfo: UiInfo? = null
    var i18nTime: Long = 0L

    /** The AI earbuds card's links and quick widgets. */
    var aiHeadSetInfo: AiHeadSetInfo? = null
}

/** The AI earbuds card's entrance: the page for users with or without such earbuds, and the quick widgets. */
class AiHeadSetInfo {
    var noDeviceLinkUrl: String? = null
    var haveDeviceLinkUrl: String? = null
    var quickWidgets: List<AiThirdBudsDataBean.QuickWidget>? = null
}
