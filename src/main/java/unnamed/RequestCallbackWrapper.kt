package unnamed

import com.calverex.smart.device.list.api.data.IDeviceListDataSource
import com.calverex.smart.device.list.api.data.IDeviceRequestCallback
import com.calverex.smart.device.list.data.business.IDeviceDataBusiness

/** Hands a device list load's result on to its caller, tells the business of a failure, and ends the load's trace. */
class RequestCallbackWrapper(
    private val callback: IDeviceRequestCallback?,
    private val businessProxy: IDeviceDataBusiness,
    private val requestId: String,
) : IDeviceRequestCallback {
    override fun onSuccess(dataSource: IDeviceListDataSource?, isLoadFromLocalCache: Boolean) {
        TraceRecorderManager.recordTrace(false, requestId, isLoadFromLocalCache)
        callback?.onSuccess(dataSource, isLoadFromLocalCache)
    }

    override fun onError(errorCode: String?, errorMsg: String?) {
        TraceRecorderManager.recordTrace(false, requestId, false)
        businessProxy.onError(errorCode, errorMsg)
        callback?.onError(errorCode, errorMsg)
    }
}
