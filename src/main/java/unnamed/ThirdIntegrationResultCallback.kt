/*
 * Adapts a Business.ResultListener for ArrayList results to a suspended coroutine that expects a
 * List of ThirdIntegrationBean: onFailure resumes it with a BusinessException built from the
 * response's error code and message, and onSuccess resumes it with the list.
 */
package unnamed

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.security.usercenter.mine.bean.ThirdIntegrationBean
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The listener is typed on ArrayList while the continuation takes List. An ArrayList is a List, so
 * onSuccess passes it straight through.
 */
class ThirdIntegrationResultCallback(
    private val continuation: CancellableContinuation<List<ThirdIntegrationBean>>
) : Business.ResultListener<ArrayList<ThirdIntegrationBean>> {
    override fun onFailure(
        response: BusinessResponse?,
        result: ArrayList<ThirdIntegrationBean>?,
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
        result: ArrayList<ThirdIntegrationBean>,
        apiString: String?
    ) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
