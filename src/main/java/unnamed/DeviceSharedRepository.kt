/*
 * Turns the callback-based share queries of SmartHomeBusiness into suspend functions. Both device
 * and group queries use one listener shape: success resumes with the cloud's bean, and failure
 * throws. onDestroy passes destruction on to the business object.
 */
package unnamed

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.device.detail.bean.ShareInfoBean
import com.calverex.smart.thingsmart_device_detail.repository.IDeviceSharedRepository
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** The detail page's share repository: asks the cloud who shared a device or group with the user. */
class DeviceSharedRepository : IDeviceSharedRepository {
    /**
     * Being lazy, the business object is created by the first query, or by onDestroy if no query
     * ran.
     */
    private val business by lazy { SmartHomeBusiness() }

    override fun onDestroy() = business.onDestroy()

    override suspend fun queryDeviceShareInfo(devId: String): ShareInfoBean? =
        suspendCancellableCoroutine { business.queryShareInfoByDevice(devId, listener(it)) }

    override suspend fun queryGroupShareInfo(groupId: Long): ShareInfoBean? =
        suspendCancellableCoroutine { business.queryShareInfoByGroup(groupId, listener(it)) }

    /**
     * A successful answer may still resume with null. A failure's IllegalStateException has a null
     * message when the response or its message is null.
     */
    private fun listener(cont: kotlinx.coroutines.CancellableContinuation<ShareInfoBean?>) =
        object : Business.ResultListener<ShareInfoBean> {
            override fun onFailure(response: BusinessResponse?, result: ShareInfoBean?, apiName: String?) {
                cont.resumeWithException(IllegalStateException(response?.errorMsg))
            }

            override fun onSuccess(response: BusinessResponse?, result: ShareInfoBean?, apiName: String?) {
                cont.resume(result)
            }
        }
}
