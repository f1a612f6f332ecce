/*
 * Asynchronously requests the gateway WebSocket domain (version 1.0, session required) and
 * delivers it as a String to the caller's listener.
 */
package unnamed

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams

class GatewayWsDomainBusiness : Business() {
    companion object Companion {
    }

    fun fetchGatewayWsDomain(listener: Business.ResultListener<String>) {
        val apiParams: ThingApiParams = ApiParams("thing.m.aispeech.gateway.ws.domain", "1.0")
        apiParams.setSessionRequire(true)
        asyncRequest(apiParams, String::class.java, listener)
    }
}
