/*
 * Handles an unsubscribe request from the mini-app IDE socket. After checking that the host
 * environment and the request parameters exist, it rewrites the callback id in place and asks the
 * passed environment's JS bridge to remove the matching RN listener.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.zenlanex.smart.gzlminiapp.core.api.ide.SocketRequest
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.ide.impl.deal.IDeal

class UnsubscribeRnEventDeal : IDeal {
    override fun deal(
        miniApp: MiniApp?,
        socketRequest: SocketRequest,
        environment: MiniAppEnvironment?
    ) {
        // This check reads the host's global environment, not the environment parameter; if the
        // parameter is null, the removal at the end is skipped without a log.
        if (MiniAppHost.getInstance().environment == null) {
            Logger.error(
                AppGlobals.tag(),
                "call ClientUnsubscribeRNEventDeal.dealMessage() fail. error: environment is null"
            )
            return
        }
        val requestParams: JSONObject? = socketRequest.params
        Logger.debug(
            AppGlobals.tag(), "call ClientUnsubscribeRNEventDeal.dealMessage() requestParams => " + JSON.toJSONString(
                requestParams
            )
        )
        if (requestParams == null) {
            Logger.error(
                AppGlobals.tag(),
                "call ClientUnsubscribeRNEventDeal.dealMessage() fail. error: socketRequest.params is null"
            )
            return
        }
        val key = "callbackId"
        // The id is prefixed in the request object itself, so callbackId 7 becomes
        // "function_id_7", and a missing id becomes "function_id_null".
        requestParams[key] = "function_id_" + requestParams[key]
        environment?.jsBridge?.removeRNListener(requestParams)
    }
}
