package unnamed

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.device.remove.bean.CheckServiceStatusResult

/** Asks the cloud whether the devices about to be removed (ids joined by commas) have value-added services. */
class ServiceStatusChecker : Business() {
    fun check(homeId: String, devIds: String, listener: Business.ResultListener<CheckServiceStatusResult>) {
        val params = ThingApiParams("thing.m.device.service.status.check", "1.0")
        params.setGid(homeId.toLong())
        params.putPostData("devIds", devIds)
        asyncRequest(params, CheckServiceStatusResult::class.java, listener)
    }
}
