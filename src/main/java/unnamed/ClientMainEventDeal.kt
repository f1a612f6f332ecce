/*
 * Handles an IDE socket request by serializing its params with fastjson and asking the mini app to
 * pass them to the page's onIDEMainEvent function under the clientMainEvent provider name. Success
 * and failure are only logged.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback2
import com.zenlanex.smart.gzlminiapp.core.api.ide.SocketRequest
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.ide.impl.deal.IDeal

class ClientMainEventDeal : IDeal {

    override fun deal(miniApp: MiniApp?, request: SocketRequest, env: MiniAppEnvironment?) {
        // 请求参数序列化为 JSON 后作为 IDE 主事件脚本的入参
        val data = JSON.toJSONString(request.params)
        // With a null mini app nothing runs and nothing is logged.
        miniApp?.callProvider({ wrapEventScript(data) }, "clientMainEvent", object :
            IGZLResultCallback2<String> {
            override fun onSuccess(data: String?) {
                MiniAppLogger.info("ClientMainEventDeal", "clientMainEvent success: $data")
            }

            override fun onError(result: String?) {
                MiniAppLogger.error("ClientMainEventDeal", "clientMainEvent fail: $result")
            }
        })
    }

    companion object {
        /**
         * The JSON goes in unquoted as a script literal, so params {"a":1} become
         * window.onIDEMainEvent({"a":1}).
         */
        private fun wrapEventScript(data: String?): String {
            return "window.onIDEMainEvent($data)"
        }
    }
}
