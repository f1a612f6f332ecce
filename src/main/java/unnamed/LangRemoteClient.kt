package unnamed

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.android.network.http.BusinessResponse
import com.zenlanex.smart.gzlminiapp.core.bean.MiniWhiteListInfoBean
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.BusinessResponseWrapper
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnResponseListener

/**
 * The mini app container's cloud requests. The kit API whitelist is fetched by
 * thing.m.miniapp.kit.whitelist.fetch (a name of ours: no line of the tree names the API).
 */
class LangRemoteClient : Business() {

    fun request(listener: OnResponseListener<MiniWhiteListInfoBean>) {
        asyncRequest(
            ThingApiParams("thing.m.miniapp.kit.whitelist.fetch", "1.0"),
            MiniWhiteListInfoBean::class.java,
            object : Business.ResultListener<MiniWhiteListInfoBean> {
                override fun onFailure(bizResponse: BusinessResponse?, bizResult: MiniWhiteListInfoBean?, apiName: String?) {
                    listener.a(BusinessResponseWrapper(bizResponse), bizResult, apiName)
                }

                override fun onSuccess(bizResponse: BusinessResponse?, bizResult: MiniWhiteListInfoBean?, apiName: String?) {
                    listener.b(BusinessResponseWrapper(bizResponse), bizResult, apiName)
                }
            }
        )
    }
}
