package unnamed

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.personal.change.service.area.api.ISwitchServiceResultListener
import com.calverex.smart.personal.change.service.area.bean.UserMultiRegionIndexResult

/** Looks a region code up in the user's region list and answers the name shown for it (null when not listed). */
object ServiceAreaSwitcher {
    fun switchArea(regionCode: String, listener: ISwitchServiceResultListener<String>) {
        ServiceAreaBusiness().getServiceAreaList(object : Business.ResultListener<UserMultiRegionIndexResult?> {
            override fun onFailure(bizResponse: BusinessResponse?, result: UserMultiRegionIndexResult?, apiName: String?) {
                listener.onFailure(bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, result: UserMultiRegionIndexResult?, apiName: String?) {
                listener.onSuccess(result?.regionIndexList?.firstOrNull { it.region == regionCode }?.regionAlias)
            }
        })
    }
}
