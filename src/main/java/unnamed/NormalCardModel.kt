package unnamed

import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.common_card_api.IDataCallback
import com.calverex.smart.common_card_api.normal.INormalCardModel
import com.calverex.smart.common_card_api.normal.bean.NormalCardBean
import com.calverex.smart.common_card_api.normal.bean.NormalCardState

/**
 * A normal card's content, asked of the cloud for its card id when the model is made. The tree
 * names no API for it: thing.m.card.normal.get is derived from the card's name. A card without a
 * title, or a failed request, is hidden.
 */
class NormalCardModel(
    lifecycleOwner: LifecycleOwner,
    home: Boolean,
    cardId: String,
    private val callback: IDataCallback?,
) : INormalCardModel {

    init {
        val params = ApiParams(API_GET, "1.0").apply {
            putPostData("cardId", cardId)
            putPostData("isHome", home)
        }
        Business().asyncRequest(params, object : Business.ResultListener<JSONObject> {
            override fun onSuccess(response: BusinessResponse?, result: JSONObject?, apiName: String?) {
                val title = result?.getString("title")
                callback?.onEvent(
                    if (title.isNullOrEmpty()) NormalCardBean(NormalCardState.HIDE)
                    else NormalCardBean(NormalCardState.SHOW, title, result.getString("content"), iconUrl = result.getString("iconUrl"))
                )
            }

            override fun onFailure(response: BusinessResponse?, result: JSONObject?, apiName: String?) {
                callback?.onEvent(NormalCardBean(NormalCardState.HIDE))
            }
        })
    }

    companion object {
        const val API_GET = "thing.m.card.normal.get"
    }
}
