package unnamed

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.personal.change.service.area.api.ISwitchServiceResultListener
import com.calverex.smart.personal.change.service.area.bean.UserMultiRegionIndexResult

/** Looks a region code up in the user's region list and answers the name shown for it (a failure when it is not listed). */
object ServiceAreaSwitcher {
    fun switchArea(regionCode: String, listener: ISwitchServiceResultListener<String>) {
        ServiceAreaBusiness(answerOnWorker = false).getServiceAreaList(object : Business.ResultListener<UserMultiRegionIndexResult?> {
            override fun onFailure(bizResponse: BusinessResponse?, result: UserMultiRegionIndexResult?, apiName: String?) {
                listener.onFailure(bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, result: UserMultiRegionIndexResult?, apiName: String?) {
                val alias = result?.regionIndexList?.firstOrNull { it.region == regionCode }?.regionAlias
                if (alias != null) listener.onSuccess(alias) else listener.onFailure("REGION_NOT_LISTED", regionCode)
            }
        })
    }
}
