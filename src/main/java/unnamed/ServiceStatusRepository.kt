package unnamed

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.privacy.setting.bean.CheckServiceStatusResult

/** Asks the cloud whether the user still has value-added services or subscriptions in a home. */
class ServiceStatusRepository : Business() {
    fun checkServiceStatus(homeId: String, uid: String, listener: Business.ResultListener<CheckServiceStatusResult>) {
        val params = ThingApiParams("thing.m.user.service.status.check", "1.0")
        params.setGid(homeId.toLong())
        params.putPostData("uid", uid)
        asyncRequest(params, CheckServiceStatusResult::class.java, listener)
    }
}
