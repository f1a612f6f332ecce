package com.calverex.smart.intelligence.api.bean

/**
 * The cloud's answer for the home's intelligence cards (IntelligenceCardManager's CardRequester):
 * the cards of the home page and of the intelligence page, each list in its page's order, the
 * scene tab's order page, and the intelligence page's mini-program widget layouts.
 */
class IntelResult {
    var homeList: List<IntelligenceBean>? = null
    var smartList: List<IntelligenceBean>? = null
    var smartOrderUrl: String? = null
    var isShowSmartOrder: Boolean = false
    var smartMiniProgramWidgets: List<MiniProgramWidgetBean>? = null
}
