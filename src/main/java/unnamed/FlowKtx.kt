package unnamed

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch as scopeLaunch

/** Starts the block in the scope. */
fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.scopeLaunch(block = block)

/** Passes on at most one value per period (the first of it); null values are dropped. */
fun <T : Any> Flow<T?>.throttle(periodMillis: Long): Flow<T> = flow {
    var last = -1L
    collect { value ->
        val now = SystemClock.elapsedRealtime()
        if (value != null && (last < 0 || now - last >= periodMillis)) {
            last = now
            emit(value)
        }
    }
}

/** Hands an upstream failure to the block instead of throwing it; the flow then ends. */
fun <T> Flow<T>.catchError(block: (Throwable) -> Unit): Flow<T> = catch { block(it) }
