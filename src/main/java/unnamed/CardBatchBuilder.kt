package unnamed

import com.calverex.smart.home.adv.HomeModel
import com.calverex.smart.home.adv.SimpleCallback
import com.calverex.smart.home.adv.api.ui.HomeCardData

/**
 * The add-card page's confirmed card list: each card by type, size, id (0 for a new one) and
 * content; submitted, it becomes the current home's card list in this order (HomeModel).
 */
class CardBatchBuilder {
    private val cards = ArrayList<HomeCardData>()

    fun add(type: Int, style: Int, cardId: Long, contentId: String?) {
        cards.add(HomeCardData().apply {
            this.cardType = type
            this.cardStyle = style
            this.cardId = cardId
            this.cardContentId = contentId
        })
    }

    fun submit(business: BusinessHelper, callback: SimpleCallback<ArrayList<HomeCardData>>) {
        business.answer { HomeModel.saveCards(cards, callback) }
    }
}
