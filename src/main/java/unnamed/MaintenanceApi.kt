/*
 * Each call builds ApiParams at version 1.0 for a named cloud API, adds its post data and hands
 * the request to the Business base, which answers through the given listener. The order calls
 * share homeParams, and their answers are parsed into the bean class passed along. getListener
 * turns such a listener into the resumption of a suspended coroutine.
 */
package unnamed

import com.calverex.security.vas.maintenance.repository.bean.CityResultBean
import com.calverex.security.vas.maintenance.repository.bean.MaintenanceBean
import com.calverex.security.vas.maintenance.repository.bean.MaintenanceDetailBean
import com.calverex.security.vas.maintenance.repository.bean.WorkOrderRequestBody
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * The maintenance service's cloud calls (MaintenanceRepository): a home's work orders, a page of
 * them by state (0 all), one order in full, a new order, and a level of the region directory.
 */
class MaintenanceApi : Business() {

    /**
     * Each field of the body goes in as its own post entry under the same name; submission answers
     * with a boolean only.
     */
    fun submitWorkOrder(homeId: Long, body: WorkOrderRequestBody, listener: Business.ResultListener<Boolean>) {
        val params = homeParams("thing.m.security.maintenance.order.submit", homeId)
        params.putPostData("deviceId", body.deviceId)
        params.putPostData("deviceName", body.deviceName)
        params.putPostData("deviceIcon", body.deviceIcon)
        params.putPostData("remark", body.remark)
        params.putPostData("workOrderImgList", body.workOrderImgList)
        params.putPostData("province", body.province)
        params.putPostData("detailAddress", body.detailAddress)
        params.putPostData("contactName", body.contactName)
        params.putPostData("contactMobile", body.contactMobile)
        params.putPostData("countryCode", body.countryCode)
        asyncRequestBoolean(params, listener)
    }

    fun getMaintenanceList(homeId: Long, index: Int, state: Int, listener: Business.ResultListener<ArrayList<MaintenanceBean>>) {
        val params = homeParams("thing.m.security.maintenance.order.list", homeId)
        params.putPostData("pageNo", index)
        // With PAGE_SIZE at 10, page 2 asks for the 11th to 20th orders.
        params.putPostData("pageSize", PAGE_SIZE)
        params.putPostData("state", state)
        asyncArrayList(params, MaintenanceBean::class.java, listener)
    }

    fun getMaintenanceDetail(homeId: Long, id: String, listener: Business.ResultListener<MaintenanceDetailBean>) {
        val params = homeParams("thing.m.security.maintenance.order.detail", homeId)
        params.putPostData("workOrderId", id)
        asyncRequest(params, MaintenanceDetailBean::class.java, listener)
    }

    fun getCityInfo(code: String, nativeCode: String, sub: Boolean, listener: Business.ResultListener<CityResultBean>) {
        // The region lookup is not tied to a home: no gid or homeId is sent, and sub goes through
        // as given.
        val params = ApiParams("thing.m.security.maintenance.city.info", "1.0")
        params.putPostData("code", code)
        params.putPostData("nativeCode", nativeCode)
        params.putPostData("sub", sub)
        asyncRequest(params, CityResultBean::class.java, listener)
    }

    /**
     * The home goes out twice: as the request's gid and as homeId in the post data.
     */
    private fun homeParams(api: String, homeId: Long) = ApiParams(api, "1.0").apply {
        setGid(homeId)
        putPostData("homeId", homeId)
    }

    companion object {
        /** Orders a page holds (getMaintenanceList's index counts pages from 1). */
        const val PAGE_SIZE = 10
    }
}

/** A listener that resumes [continuation] with the call's answer, or its error code and message. */
fun <T> getListener(continuation: CancellableContinuation<Resource2<T>>) = object : Business.ResultListener<T> {
    override fun onFailure(bizResponse: BusinessResponse?, result: T?, apiName: String?) {
        // With no response, the error code and message are null rather than thrown; the failed
        // result itself is dropped.
        continuation.resume(Resource2.error(bizResponse?.errorCode, bizResponse?.errorMsg))
    }

    override fun onSuccess(bizResponse: BusinessResponse?, result: T?, apiName: String?) {
        // A continuation can be resumed only once, so each listener serves a single request; the
        // result may be null.
        continuation.resume(Resource2.success(result))
    }
}
