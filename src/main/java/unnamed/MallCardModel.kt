package unnamed

import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.common_card_api.IDataCallback
import com.calverex.smart.common_card_api.mall.IMallCardModel
import com.calverex.smart.common_card_api.mall.bean.MallCardBean
import com.calverex.smart.common_card_api.mall.bean.MallCardState

/**
 * The mall card's content for a card id, asked of the cloud. The tree names no API for it:
 * thing.m.card.mall.get is derived from the card's name. A card without a title, or a failed
 * request, is hidden; after onDestroy answers are dropped.
 */
class MallCardModel(lifecycleOwner: LifecycleOwner, private val callback: IDataCallback?) : IMallCardModel {

    private var destroyed = false

    override fun loadCard(cardId: String) {
        val params = ApiParams(API_GET, "1.0").apply { putPostData("cardId", cardId) }
        Business().asyncRequest(params, object : Business.ResultListener<JSONObject> {
            override fun onSuccess(response: BusinessResponse?, result: JSONObject?, apiName: String?) {
                val title = result?.getString("title")
                report(if (title.isNullOrEmpty()) MallCardBean(MallCardState.HIDE) else MallCardBean(MallCardState.SHOW, title))
            }

            override fun onFailure(response: BusinessResponse?, result: JSONObject?, apiName: String?) {
                report(MallCardBean(MallCardState.HIDE))
            }
        })
    }

    private fun report(bean: MallCardBean) {
        if (!destroyed) callback?.onEvent(bean)
    }

    override fun onDestroy() {
        destroyed = true
    }

    companion object {
        const val API_GET = "thing.m.card.mall.get"
    }
}
