package unnamed

import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.common_card_api.IDataCallback
import com.calverex.smart.common_card_api.upgradetip.IUpgradeTipModel
import com.calverex.smart.common_card_api.upgradetip.bean.UpgradeTipBean
import com.calverex.smart.common_card_api.upgradetip.bean.UpgradeTipStatus

/**
 * The upgrade tip card's text, asked of the cloud when the model is made. The tree names no API
 * for it: thing.m.card.upgrade.tip.get is derived from the card's name. No text, or a failed
 * request, hides the card; after onDestroy answers are dropped.
 */
class UpgradeTipModel(private val callback: IDataCallback?) : IUpgradeTipModel {

    private var destroyed = false

    init {
        Business().asyncRequest(ApiParams(API_GET, "1.0"), object : Business.ResultListener<JSONObject> {
            override fun onSuccess(response: BusinessResponse?, result: JSONObject?, apiName: String?) {
                val text = result?.getString("text")
                report(if (text.isNullOrEmpty()) UpgradeTipBean(UpgradeTipStatus.HIDE) else UpgradeTipBean(UpgradeTipStatus.SHOW, text))
            }

            override fun onFailure(response: BusinessResponse?, result: JSONObject?, apiName: String?) {
                report(UpgradeTipBean(UpgradeTipStatus.HIDE))
            }
        })
    }

    private fun report(bean: UpgradeTipBean) {
        if (!destroyed) callback?.onEvent(bean)
    }

    override fun onDestroy() {
        destroyed = true
    }

    companion object {
        const val API_GET = "thing.m.card.upgrade.tip.get"
    }
}
