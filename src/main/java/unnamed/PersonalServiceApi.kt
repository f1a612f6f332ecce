package unnamed

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.personal.core.bean.ServiceBean

/** The cloud's service query for a home (the API name is this app's own: no line of the tree gives one). */
class PersonalServiceApi : Business() {

    fun queryService(homeId: Long, type: Int, listener: Business.ResultListener<ServiceBean>?) {
        val params = ThingApiParams("thing.m.personal.service.query", "1.0")
        params.putPostData("homeId", homeId)
        params.putPostData("type", type)
        asyncRequest(params, ServiceBean::class.java, listener)
    }
}
