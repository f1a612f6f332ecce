/*
 * Adapts a Business.ResultListener for string maps to a suspended coroutine: onFailure resumes it
 * with a BusinessException built from the response's error code and message, and onSuccess resumes
 * it with the map.
 */
package unnamed

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class MapResultCallback(
    private val continuation: CancellableContinuation<Map<String, String>>
) : Business.ResultListener<Map<String, String>> {
    override fun onFailure(
        response: BusinessResponse?,
        result: Map<String, String>?,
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

    /**
     * result is declared non-null here, matching the continuation's non-null Map type.
     */
    override fun onSuccess(
        response: BusinessResponse?,
        result: Map<String, String>,
        apiString: String?
    ) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
