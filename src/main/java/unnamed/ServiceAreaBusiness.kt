package unnamed

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.personal.change.service.area.bean.UserMultiRegionIndexResult

/**
 * The service-area requests: the user's region list, whether a region can be switched to, and the
 * switch itself (the user, served from the new region, is the answer).
 * Answers reach the listeners on the main thread, except the region list's when [answerOnWorker]:
 * then it is asked and answered on a worker thread of its own, since the first commit's
 * AbsSwitchServiceAreaImpl.isSwitchEnabled waits for it on its caller's thread, which is the main
 * thread when a list asks the account page's service area cell whether it shows.
 */
class ServiceAreaBusiness(private val answerOnWorker: Boolean = true) : Business() {

    fun getServiceAreaList(listener: Business.ResultListener<UserMultiRegionIndexResult?>) {
        val params = ThingApiParams(API_REGION_LIST, "1.0")
        if (!answerOnWorker) {
            asyncRequest(params, UserMultiRegionIndexResult::class.java, listener)
            return
        }
        Thread({
            val response = syncRequest(params)
            if (response.success) {
                val result = response.result?.let { JSON.parseObject(it, UserMultiRegionIndexResult::class.java) }
                listener.onSuccess(response, result, API_REGION_LIST)
            } else {
                listener.onFailure(response, null, API_REGION_LIST)
            }
        }, "service-area").start()
    }

    fun checkArea(area: String, listener: Business.ResultListener<Boolean?>) {
        val params = ThingApiParams(API_REGION_CHECK, "1.0")
        params.putPostData("regionCode", area)
        asyncRequestBoolean(params, listener)
    }

    fun switchArea(area: String, listener: Business.ResultListener<User?>) {
        val params = ThingApiParams(API_REGION_SWITCH, "1.0")
        params.putPostData("regionCode", area)
        asyncRequest(params, User::class.java, listener)
    }

    companion object {
        const val API_REGION_SWITCH = "thing.m.user.region.switch"
        const val API_REGION_LIST = "thing.m.user.region.index.list"
        const val API_REGION_CHECK = "thing.m.user.region.check"
    }
}
