/*
 * Asynchronously fetches AI information for one product by posting its pid, wrapped in a map under
 * "params", and delivers the parsed ProductAIInfoBean to the listener.
 */
package unnamed

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.panel.common.ai.ProductAIInfoBean

class ProductAiInfoRequest : Business() {
    companion object Companion {
    }

    fun fetchProductAiInfo(pid: String, listener: Business.ResultListener<ProductAIInfoBean>) {
        val apiParams: ThingApiParams = ApiParams("m.life.ai.product.info", "1.0")
        apiParams.putPostData("params", mapOf("pid" to pid))
        asyncRequest(apiParams, ProductAIInfoBean::class.java, listener)
    }
}
