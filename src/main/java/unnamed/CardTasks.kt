package unnamed

import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.intelligence.api.bean.IntelligenceBean

/** Loads the home's intelligence cards off the main thread (IntelligenceCardManager.loadCardsAsync). */
class LoadCardsTask(
    private val listener: BusinessResultListener<List<IntelligenceBean>>?,
    private val useCache: Boolean,
    private val params: org.json.JSONObject?
) : Runnable {
    override fun run() = IntelligenceCardManager.loadCards(listener, useCache, params)
}

/** Takes the cloud's cards in (cache and observers) off the main thread. */
class CardFetchTask(
    private val cards: ArrayList<IntelligenceBean>?,
    private val homeId: Long,
    private val listener: BusinessResultListener<List<IntelligenceBean>>?,
    private val response: BusinessResponse?,
    private val apiName: String?
) : Runnable {
    override fun run() = IntelligenceCardManager.handleApiResult(cards, homeId, listener, response, apiName)
}

/** Tells the caller of a load its cards, on the main thread. */
class CardResultTask(
    private val listener: BusinessResultListener<List<IntelligenceBean>>?,
    private val response: BusinessResponse?,
    private val cards: List<IntelligenceBean>,
    private val apiName: String?
) : Runnable {
    override fun run() {
        listener?.onSuccess(response, cards, apiName)
    }
}
