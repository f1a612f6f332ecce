package unnamed

import kotlinx.coroutines.Deferred

/** Awaits all the given deferreds; the first failure cancels the wait and is thrown. */
class DeferredAwaiter<T>(private val deferreds: Array<out Deferred<T>>) {
    suspend fun awaitResults(): List<T> = kotlinx.coroutines.awaitAll(*deferreds)
}
