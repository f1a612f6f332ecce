/*
 * Sends the service area pages' three requests and turns each callback into resultSuccess or
 * resultError on the base model, with a fixed code. refreshServiceArea and switchServiceArea go
 * through one ServiceAreaBusiness instance, while stopSwitch asks the logged-in user's model for
 * the account's terminals. Each call returns at once, and its answer arrives later through its
 * callback.
 */
package unnamed

import android.content.Context
import android.os.Handler
import com.calverex.smart.android.mvp.model.BaseModel
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.android.user.bean.UserLoginMultiterminalVO
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.personal.change.service.area.bean.UserMultiRegionIndexResult
import com.calverex.smart.personal.change.service.area.model.ISwitchServiceAreaModel

/**
 * The service area pages' requests. Each answer reaches the presenter's handler as a Result: 16 the
 * areas the account can be served from (17 its error), 18 the terminals the account is logged in on
 * (19), 20 the user once moved to the new area (21).
 */
class SwitchServiceAreaModel(context: Context, handler: Handler) : BaseModel(context, handler), ISwitchServiceAreaModel {

    /**
     * Shared by the area list and area switch requests.
     */
    private val business = ServiceAreaBusiness()

    override fun refreshServiceArea() {
        business.getServiceAreaList(object : Business.ResultListener<UserMultiRegionIndexResult?> {
            override fun onFailure(bizResponse: BusinessResponse?, result: UserMultiRegionIndexResult?, apiName: String?) {
                resultError(17, bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, result: UserMultiRegionIndexResult?, apiName: String?) {
                // A success with no body is reported as an empty result, so code 16 never carries
                // null.
                resultSuccess(16, result ?: UserMultiRegionIndexResult())
            }
        })
    }

    override fun stopSwitch() {
        val user = LoginUserProvider.getUserModel()
        // With no user the request is never sent, and the error is reported at once under the same
        // code a failed request would use.
        if (user == null) {
            resultError(19, "USER_SESSION_INVALID", "not logged in")
            return
        }
        user.getLoginMultiterminal(object : IThingResultCallback<UserLoginMultiterminalVO> {
            override fun onSuccess(result: UserLoginMultiterminalVO) {
                resultSuccess(18, result)
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                resultError(19, errorCode, errorMessage)
            }
        })
    }

    override fun switchServiceArea(area: String) {
        business.switchArea(area, object : Business.ResultListener<User?> {
            override fun onFailure(bizResponse: BusinessResponse?, result: User?, apiName: String?) {
                resultError(21, bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, result: User?, apiName: String?) {
                // A success with no user is reported as failure 21, with neither code nor message.
                if (result != null) resultSuccess(20, result) else resultError(21, null, null)
            }
        })
    }
}
