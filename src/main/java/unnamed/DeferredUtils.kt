/*
 * Extensions that await several Deferred values together; each returns an empty list straight away
 * when there is nothing to await.
 */
package unnamed

import kotlinx.coroutines.Deferred

/**
 * 等待所有任务完成，返回结果列表
 */
suspend fun <T> Collection<Deferred<T>>.awaitAll(): List<T> =
    if (isEmpty()) {
        emptyList()
    } else {
        awaitAll(*toTypedArray())
    }

/**
 * 等待所有任务完成，返回结果列表
 */
suspend fun <T> awaitAll(vararg deferreds: Deferred<T>): List<T> =
    if (deferreds.isEmpty()) {
        emptyList()
    } else {
        DeferredAwaiter(deferreds).awaitResults()
    }
