package unnamed

import com.calverex.smart.intelligence.api.bean.IntelligenceBean

/**
 * A change of the home's intelligence cards, as IntelligenceCardManager posts it: the cards (null
 * when the load failed) and what changed ("all", or the id of the one card refreshed).
 */
class CardListEvent(val dataList: List<IntelligenceBean>?, val cardId: String) {
    /** The cards, under the name IntelligenceObserver reads. */
    val cards: List<IntelligenceBean>?
        get() = dataList
}
