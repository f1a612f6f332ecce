package com.calverex.smart.home.adv.api.bean

/** The AI earbuds card: its name, its links and its quick widgets. */
data class AiThirdBudsDataBean(
    var cardName: String? = null,
    var noDeviceLinkUrl: String? = null,
    var haveDeviceLinkUrl: String? = null,
    var quickWidgets: List<QuickWidget>? = null
) : HomeCardDataDiff {
    override fun hasSameContent(other: HomeCardDataDiff?): Boolean = this == other

    /** A quick widget: its id ("face_to_face_translation", "live_recording", ...) and the page it opens. */
    data class QuickWidget(var id: String? = null, var linkUrl: String? = null)
}

/** One page of the earbuds card's pager: the quick widgets it shows. */
class AiBudsQuickWidgetPageBean(val page: List<AiThirdBudsDataBean.QuickWidget>)
