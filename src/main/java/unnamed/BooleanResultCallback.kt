/*
 * Adapts a Business.ResultListener for nullable Boolean results to a suspended coroutine:
 * onFailure resumes it with a BusinessException built from the response's error code and message,
 * both null when the response is null, and onSuccess resumes it with the result.
 */
package unnamed

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class BooleanResultCallback(
    private val continuation: CancellableContinuation<Boolean?>
) : Business.ResultListener<Boolean?> {
    override fun onFailure(
        response: BusinessResponse?,
        result: Boolean?,
        apiString: String?
    ) {
        // A cancelled or already resumed continuation is left untouched.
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
        result: Boolean?,
        apiString: String?
    ) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
