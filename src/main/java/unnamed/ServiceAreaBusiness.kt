package unnamed

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.personal.change.service.area.bean.UserMultiRegionIndexResult

/** The service-area requests: the user's region list, and whether a region can be switched to. */
class ServiceAreaBusiness : Business() {

    fun getServiceAreaList(listener: Business.ResultListener<UserMultiRegionIndexResult?>) {
        val params = ThingApiParams(API_REGION_LIST, "1.0")
        asyncRequest(params, UserMultiRegionIndexResult::class.java, listener)
    }

    fun checkArea(area: String, listener: Business.ResultListener<Boolean?>) {
        val params = ThingApiParams(API_REGION_CHECK, "1.0")
        params.putPostData("regionCode", area)
        asyncRequestBoolean(params, listener)
    }

    companion object {
        const val API_REGION_LIST = "thing.m.user.region.index.list"
        const val API_REGION_CHECK = "thing.m.user.region.check"
    }
}
