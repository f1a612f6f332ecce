/*
 * Implements the service-area switch service by forwarding switch requests to ServiceAreaSwitcher,
 * opening the switch pages through Router, and querying ServiceAreaBusiness for the region list
 * and area checks. isSwitchEnabled turns the asynchronous region-list request into a blocking call
 * with a latch, whereas checkSwitchAvailable stays asynchronous and relays the answer to the
 * caller's listener. Both queries share the one ServiceAreaBusiness instance.
 */
package com.calverex.smart.personal.change.service.area

import android.content.Context
import android.os.Bundle
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.personal.change.service.area.api.AbsSwitchServiceAreaService
import com.calverex.smart.personal.change.service.area.api.ISwitchServiceResultListener
import com.calverex.smart.personal.change.service.area.bean.UserMultiRegionIndexResult
import com.calverex.smart.thingmodule_annotation.ThingService
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import unnamed.Router
import unnamed.ServiceAreaSupport
import unnamed.ServiceAreaSwitcher
import unnamed.ServiceAreaBusiness

@ThingService
class AbsSwitchServiceAreaImpl : AbsSwitchServiceAreaService() {
    private val serviceAreaVMModel = ServiceAreaBusiness()

    override fun requestServiceAreaSwitch(regionCode: String, listener: ISwitchServiceResultListener<String>) {
        ServiceAreaSwitcher.switchArea(regionCode,listener)
    }
    override fun initServiceArea(context: Context?) {
        Router.open(Router.request(context,"switch_service_area"))
    }
    override fun openServiceAreaSwitch(
        context: Context?,
        switchType: Int,
        originArea: String,
        targetArea: String
    ) {
        // The guide page receives the switch type and both area codes as extras under these keys.
        val bundle = Bundle()
        bundle.putInt("switchType", switchType)
        bundle.putString("originArea", originArea)
        bundle.putString("targetArea", targetArea)
        Router.open(Router.request(context,"switch_service_area_guide").withExtras(bundle))
    }

    /**
     * Blocks the calling thread until either callback counts the latch down, so it waits for the
     * network reply before returning.
     */
    override fun isSwitchEnabled(): Boolean {
        // 阻塞等待区域列表请求返回
       val countDownLatch = CountDownLatch(1)
        // Mutable holder the callbacks write into; it starts false, so a failure and an empty list
        // both yield false.
        val bool = Ref.BooleanRef()
        serviceAreaVMModel.getServiceAreaList(object : Business.ResultListener<UserMultiRegionIndexResult?> {
            override fun onFailure(
                bizResponse: BusinessResponse?,
                result: UserMultiRegionIndexResult?,
                apiName: String?
            ) {
                bool.element = false
                countDownLatch.countDown()
            }

            override fun onSuccess(
                bizResponse: BusinessResponse?,
                result: UserMultiRegionIndexResult?,
                apiName: String?
            ) {
                L.i("AbsSwitchServiceAreaImpl", "getServiceAreaList onSuccess,${result?.regionIndexList}")
                // A null result, a null region list or an empty one leaves the flag false; only a
                // non-empty list enables switching.
                if (result?.regionIndexList?.isNotEmpty() == true) {
                    bool.element = true
                }
                countDownLatch.countDown()
            }
        })
        countDownLatch.await()
        L.i("AbsSwitchServiceAreaImpl", "isSupportSwitchServiceArea:${bool.element}")
        return bool.element
    }

    override fun checkSwitchAvailable(area: String, listener: ISwitchServiceResultListener<Boolean>?) {
        serviceAreaVMModel.checkArea(area, object : Business.ResultListener<Boolean?> {
            override fun onFailure(bizResponse: BusinessResponse?, result: Boolean?, apiName: String?) {
                // Failures pass on the response's error code and message, with null for both when
                // the response itself is null.
                listener?.onFailure(bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, result: Boolean?, apiName: String?) {
                // A null result is reported as false.
                listener?.onSuccess(result == true)
            }
        })
    }

    override fun isServiceAreaSupported(): Boolean = ServiceAreaSupport.isSupported()
}
