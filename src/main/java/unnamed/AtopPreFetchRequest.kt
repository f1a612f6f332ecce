/*
 * Sends one prefetch to the cloud: the bean's API name and version build the request, its
 * parameters go in as post data, and the answer's raw string goes to onData.
 */
package unnamed

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.android.network.http.BusinessResponse
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.bean.GZLPreFetchBean
import com.zenlanex.smart.gzlminiapp.core.prefetch.IGZLPreFetchRequest

/** A prefetch by cloud API name (thing.m...): asked of the cloud with its version and parameters; the answer's data goes on. */
class AtopPreFetchRequest : IGZLPreFetchRequest {
    override fun invoke(bean: GZLPreFetchBean, miniApp: MiniApp, onData: (Any?) -> Unit) {
        val params = ThingApiParams(bean.api, bean.version)
        // Without parameters the request carries no post data.
        bean.params?.let { params.putPostData(it) }
        Business().asyncRequestString(params, object : Business.ResultListener<String> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: String?, apiName: String?) {
                // A failed request is only logged; onData is not called, so the caller gets
                // nothing.
                MiniAppLogger.error("GZLPreFetchDataManager", "$apiName failed: ${bizResponse?.errorMsg}")
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: String?, apiName: String?) {
                onData(bizResult)
            }
        })
    }
}
