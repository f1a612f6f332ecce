package unnamed

import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.bean.GZLPreFetchBean
import com.zenlanex.smart.gzlminiapp.core.prefetch.IGZLPreFetchRequest

/**
 * A prefetch by path ("/v1.0/..."): the cloud's gateway for such paths (the highway) is not among
 * the stand-in cloud's APIs, so the request is logged and no data comes.
 */
class HighwayPreFetchRequest : IGZLPreFetchRequest {
    override fun invoke(bean: GZLPreFetchBean, miniApp: MiniApp, onData: (Any?) -> Unit) {
        MiniAppLogger.error("GZLPreFetchDataManager", "no highway gateway for ${bean.api}")
    }
}
