/*
 * Decides, from the service-status check, whether the pending removal goes ahead or the user is
 * shown a tip first. A failed request runs the removal callback directly, while a result reporting
 * a subscription or service sends RemoveTip and leaves the callback unrun.
 */
package unnamed

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.device.remove.bean.CheckServiceStatusResult
import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean

/**
 * 删除检查服务状态回调
 */
internal class ServiceStatusCallback(
    private val callback: () -> Unit,
    private val viewModel: DeviceListViewModel,
    private val deviceRemovedList: List<DeviceItemUIBean>
) : Business.ResultListener<CheckServiceStatusResult> {

    override fun onFailure(
        bizResponse: BusinessResponse?,
        bizResult: CheckServiceStatusResult?,
        apiName: String?
    ) {
        callback.invoke()
    }

    override fun onSuccess(
        bizResponse: BusinessResponse?,
        result: CheckServiceStatusResult?,
        apiName: String?
    ) {
        if (result != null) {
            // Only an explicit true counts, so null values of haveSubscribe and haveService act as
            // false; a missing deleteFlag becomes true in the tip.
            if (result.haveSubscribe == true || result.haveService == true) {
                val deleteFlag = result.deleteFlag
                viewModel.sendEvent(
                    DeviceListEvent.RemoveTip(
                        deleteFlag = deleteFlag ?: true,
                        vasUrl = result.vasUrl,
                        removedList = deviceRemovedList
                    )
                )
            } else {
                callback.invoke()
            }
        } else {
            // A success without a result body goes ahead with removal, as a failure does.
            callback.invoke()
        }
    }
}
