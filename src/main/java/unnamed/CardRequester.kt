package unnamed

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.intelligence.api.bean.IntelResult
import org.json.JSONObject

/**
 * Asks the cloud for a home's intelligence cards (API thing.m.intelligence.card.list, a name of
 * ours: the tree names none), with the home's place, the mini program versions the app carries and
 * the caller's extra data.
 */
class CardRequester {
    private val business by lazy { Business() }

    fun requestCards(
        homeId: Long,
        lat: String,
        lon: String,
        versions: String,
        params: JSONObject?,
        listener: Business.ResultListener<IntelResult>
    ) {
        val api = ApiParams(API_NAME, "1.0")
        params?.keys()?.forEach { key -> api.putPostData(key, params.opt(key)) }
        api.putPostData("homeId", homeId)
        api.putPostData("lat", lat)
        api.putPostData("lon", lon)
        api.putPostData("versions", versions)
        business.asyncRequest(api, IntelResult::class.java, listener)
    }

    companion object {
        const val API_NAME = "thing.m.intelligence.card.list"
    }
}
