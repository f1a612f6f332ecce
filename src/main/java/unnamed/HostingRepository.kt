package unnamed

import com.calverex.security.vas.setting.alarm_platform.bean.McSettingValueBean
import com.calverex.security.vas.setting.hosting.business.bean.LocationInfoBean
import com.calverex.security.vas.setting.hosting.business.bean.SiaAccountBean
import com.calverex.security.vas.setting.hosting.camera.bean.HostingServiceBean
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * A home's hosting service as the cloud keeps it: its on/off state, its hosted devices, the service's
 * setting values, its pages' addresses (the security URL API, by key), the home's SIA monitoring account and
 * the home's location as the service keeps it (its address, and the member's remark).
 */
class HostingRepository {
    suspend fun queryConfig(homeId: Long, config: String, serviceCode: String? = null): Resource2<String> =
        vasCall(vasParams("thing.m.security.url.get", homeId).apply {
            putPostData("key", config)
            if (serviceCode != null) putPostData("serviceCode", serviceCode)
        }, String::class.java)

    suspend fun hostingService(homeId: Long): Resource2<HostingServiceBean> =
        vasCall(vasParams("thing.m.security.hosting.service.get", homeId), HostingServiceBean::class.java)

    suspend fun hostingState(homeId: Long): Resource2<Boolean> =
        vasCall(vasParams("thing.m.security.hosting.state.get", homeId), Boolean::class.javaObjectType)

    suspend fun setHostingState(homeId: Long, enabled: Boolean): Resource2<Boolean> =
        vasCall(vasParams("thing.m.security.hosting.state.set", homeId).apply { putPostData("enabled", enabled) },
            Boolean::class.javaObjectType)

    suspend fun settingValues(homeId: Long, type: Int): Resource2<McSettingValueBean> =
        vasCall(vasParams("thing.m.security.mc.setting.value.get", homeId).apply { putPostData("type", type) },
            McSettingValueBean::class.java)

    suspend fun siaAccount(homeId: Long): Resource2<SiaAccountBean> =
        vasCall(vasParams("thing.m.security.sia.account.get", homeId), SiaAccountBean::class.java)

    suspend fun locationInfo(homeId: Long): Resource2<LocationInfoBean> =
        vasCall(vasParams("thing.m.security.location.info.get", homeId), LocationInfoBean::class.java)

    suspend fun saveLocationInfo(homeId: Long, info: LocationInfoBean): Resource2<Boolean> =
        vasCall(vasParams("thing.m.security.location.info.submit", homeId).apply { putPostData("location", JSON.toJSONString(info)) },
            Boolean::class.javaObjectType)
}

/** A value-added service API call for the home [homeId] (its gid, and homeId in the post data). */
internal fun vasParams(api: String, homeId: Long) = ApiParams(api, "1.0").apply {
    setGid(homeId)
    putPostData("homeId", homeId)
}

/** Asks the cloud [params]: the answer (a String as it comes, else a [cls]) or the error, as a Resource2. */
internal suspend fun <T> vasCall(params: ApiParams, cls: Class<T>): Resource2<T> = suspendCoroutine { cont ->
    val business = Business()
    val listener = object : Business.ResultListener<T> {
        override fun onFailure(response: BusinessResponse?, result: T?, apiName: String?) =
            cont.resume(Resource2.error(response?.errorCode, response?.errorMsg))

        override fun onSuccess(response: BusinessResponse?, result: T?, apiName: String?) =
            cont.resume(Resource2.success(result))
    }
    @Suppress("UNCHECKED_CAST")
    if (cls == String::class.java) {
        business.asyncRequestString(params, listener as Business.ResultListener<String>)
    } else {
        business.asyncRequest(params, cls, listener)
    }
}
