/*
 * Fetches a home's LINE push device list through PushMessageBusiness and passes the outcome to
 * BaseModel's result calls: the list on success, the response's error code and message on failure.
 * Each requestLineDevices call starts one request. onDestroy hands teardown to the business
 * object.
 */
package unnamed

import android.content.Context
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.mvp.model.BaseModel
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.personal.message.core.bean.LinePushDeviceBean

/** A home's devices that LINE may push messages of (PushMessageBusiness.queryPushDevicesByHome); answers 36864. */
class LineDeviceModel(context: Context, handler: SafeHandler) : BaseModel(context, handler) {
    private val business = PushMessageBusiness()

    fun requestLineDevices(homeId: Long) {
        business.queryPushDevicesByHome(homeId, object : Business.ResultListener<ArrayList<LinePushDeviceBean>> {
            // A null result is sent as an empty list, so a receiver of 36864 never gets null.
            override fun onSuccess(response: BusinessResponse?, result: ArrayList<LinePushDeviceBean>?, apiName: String?) =
                resultSuccess(36864, result ?: ArrayList<LinePushDeviceBean>())

            // Failure is reported under 36865. A null response gives a null code and message.
            override fun onFailure(response: BusinessResponse?, result: ArrayList<LinePushDeviceBean>?, apiName: String?) =
                resultError(36865, response?.errorCode, response?.errorMsg)
        })
    }

    /**
     * Tears down the business object, which is held for the model's whole life.
     */
    override fun onDestroy() = business.onDestroy()
}
