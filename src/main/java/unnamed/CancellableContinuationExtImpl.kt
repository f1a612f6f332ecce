package unnamed

import com.calverex.smart.thingsmart_device_detail.repo.CancellableContinuationExt
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/** Resumes the continuation it wraps while it is still active (a cancelled call hears nothing). */
class CancellableContinuationExtImpl<T>(private val continuation: CancellableContinuation<T>) : CancellableContinuationExt<T> {
    @Suppress("UNCHECKED_CAST")
    override fun resumeValue(value: T?) {
        if (continuation.isActive) continuation.resume(value as T)
    }

    override fun resumeError(error: Exception) {
        if (continuation.isActive) continuation.resumeWithException(error)
    }
}
