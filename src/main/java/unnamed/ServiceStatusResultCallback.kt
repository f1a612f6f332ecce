/*
 * Adapts a Business.ResultListener for ServiceStatusBean to a suspended coroutine: onFailure
 * resumes it with a BusinessException built from the response's error code and message, and
 * onSuccess resumes it with the bean.
 */
package unnamed

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.security.usercenter.mine.bean.ServiceStatusBean
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ServiceStatusResultCallback(
    private val continuation: CancellableContinuation<ServiceStatusBean?>
) : Business.ResultListener<ServiceStatusBean?> {
    override fun onFailure(
        response: BusinessResponse?,
        result: ServiceStatusBean?,
        apiString: String?
    ) {
        if (continuation.isActive) {
            continuation.resumeWithException(
                BusinessException(
                    response?.errorCode,
                    response?.errorMsg
                )
            )
        }
    }

    override fun onSuccess(
        response: BusinessResponse?,
        result: ServiceStatusBean?,
        apiString: String?
    ) {
        // A null bean on success resumes the caller with null, which the nullable continuation
        // type permits. The isActive check leaves a cancelled caller untouched.
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
