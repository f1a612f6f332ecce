/*
 * Serves the device detail page's info requests. Cloud queries go through one lazily created
 * SmartHomeBusiness, and their results reach the caller through an adapted listener. The gateway
 * check reads the SDK's device cache and answers synchronously. The reminder switch goes through a
 * service looked up by class name.
 */
package unnamed

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.device.detail.bean.InstructionBean
import com.calverex.smart.device.detail.bean.RecommendGoodsBean
import com.calverex.smart.device.offlinereminder.usecase.api.callback.OfflineReminderCallBack
import com.calverex.smart.device.offlinereminder.usecase.api.service.AbsDevOfflineReminderService
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.thingsmart_device_detail.api.IDeviceInfoService
import com.calverex.smart.thingsmart_device_detail.api.IResultCallback

/**
 * The detail page's device info: the product's instructions and recommended goods from the cloud
 * (SmartHomeBusiness), the gateway's state from the home's device cache, and the offline reminder
 * through the reminder service.
 */
class DeviceInfoServiceImpl : IDeviceInfoService {
    /**
     * Created on the first call that needs it and released in onDestroy.
     */
    private val business by lazy { SmartHomeBusiness() }

    private fun <T> listenerOf(callback: IResultCallback<T>) = object : Business.ResultListener<T> {
        // Hands the response's errorCode and errorMsg to the callback; both are null when the
        // response is null.
        override fun onFailure(response: BusinessResponse?, result: T?, apiName: String?) {
            callback.onError(response?.errorCode, response?.errorMsg)
        }

        override fun onSuccess(response: BusinessResponse?, result: T?, apiName: String?) {
            // The result is forwarded as is and may be null.
            callback.onSuccess(result)
        }
    }

    override fun getRecommendGoods(site: String, pid: String, callback: IResultCallback<RecommendGoodsBean>) {
        business.queryRecommendGoods(site, pid, listenerOf(callback))
    }

    override fun getInstruction(pid: String, callback: IResultCallback<InstructionBean>) {
        business.queryInstructions(pid, listenerOf(callback))
    }

    override fun checkGatewayState(gwId: String, callback: IResultCallback<Boolean>) {
        val gateway = ThingHomeSdk.getDataInstance().getDeviceBean(gwId)
        // A gateway missing from the cache gives the error code "DEVICE_NOT_EXIST"; otherwise the
        // answer is the gateway's online flag.
        if (gateway == null) callback.onError("DEVICE_NOT_EXIST", "gateway $gwId not found") else callback.onSuccess(gateway.isOnline)
    }

    override fun disableReminder(devId: String, callback: IResultCallback<Boolean>) {
        // The service is found by its class name. If none is registered, the callback gets an
        // error with a null code and the method returns.
        val service = ServiceManager.getInstance().findService(AbsDevOfflineReminderService::class.java.name) as AbsDevOfflineReminderService?
        if (service == null) {
            callback.onError(null, "no offline reminder service")
            return
        }
        service.setWarnEnabled(devId, false, object : OfflineReminderCallBack<Boolean> {
            override fun onSuccess(data: Boolean) = callback.onSuccess(data)

            // Passes only the exception's message on, with a null code.
            override fun onError(exception: Exception) = callback.onError(null, exception.message)
        })
    }

    override fun onDestroy() {
        business.onDestroy()
    }
}
