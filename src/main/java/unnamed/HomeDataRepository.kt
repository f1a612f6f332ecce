package unnamed

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.zenlanex.smart.gzlminiapp.widget.dpc.HomeDPCData

/**
 * The current home's mini app widget cards as the cloud lists them: thing.m.miniapp.home.widget.list
 * (a name of ours: no line of the tree names the API). It waits for the answer: call it off the main
 * thread. A failed request gives none (null).
 */
object HomeDataRepository {
    @JvmStatic
    fun fetchCardData(): List<HomeDPCData>? {
        val params = ThingApiParams("thing.m.miniapp.home.widget.list", "1.0")
        params.putPostData("homeId", HomeContextUtils.getCurrentHomeId())
        val response = Business().syncRequest(params)
        if (!response.isSuccess || response.result.isNullOrEmpty()) {
            return null
        }
        return JSON.parseArray(response.result, HomeDPCData::class.java)
    }
}
