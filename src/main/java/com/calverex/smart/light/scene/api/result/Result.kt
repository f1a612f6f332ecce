package com.calverex.smart.light.scene.api.result

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * The light scene pages' result of a load: still loading, a value, or a failure with its cause.
 * Written from its callers (the creation steps' view models and the fragments that show them).
 */
sealed class Result<out T> {
    object Loading : Result<Nothing>()

    data class Success<out T>(val data: T) : Result<T>()

    data class Error(val exception: Throwable?) : Result<Nothing>()
}

/** Runs [action] when the result is still loading; hands the result on. */
inline fun <T> Result<T>.onLoading(action: () -> Unit): Result<T> {
    if (this is Result.Loading) action()
    return this
}

/** Runs [action] with the cause when the result is a failure; hands the result on. */
inline fun <T> Result<T>.onError(action: (Throwable?) -> Unit): Result<T> {
    if (this is Result.Error) action(exception)
    return this
}

/** [onError] as the location pages name it. */
inline fun <T> Result<T>.onFailure(action: (Throwable?) -> Unit): Result<T> = onError(action)

/** Runs [action] with the value when the result is a success; hands the result on. */
inline fun <T> Result<T>.onSuccess(action: (T) -> Unit): Result<T> {
    if (this is Result.Success) action(data)
    return this
}

/** The flow's values as results: Loading first, each value a Success, a failure of the flow an Error. */
fun <T> Flow<T>.asResult(): Flow<Result<T>> =
    map<T, Result<T>> { Result.Success(it) }
        .onStart { emit(Result.Loading) }
        .catch { emit(Result.Error(it)) }

@JvmName("asResultOf")
fun <T> asResult(flow: Flow<T>): Flow<Result<T>> = flow.asResult()

fun <T> Flow<T>.mapResultData(): Flow<Result<T>> = asResult()

/** The same handlers, as the Java-shaped callers name them. */
object ResultExt {
    @JvmStatic
    fun <T> onLoading(result: Result<T>, action: () -> Unit): Result<T> = result.onLoading(action)

    @JvmStatic
    fun <T> onError(result: Result<T>, action: (Throwable?) -> Unit): Result<T> = result.onError(action)

    @JvmStatic
    fun <T> onSuccess(result: Result<T>, action: (T) -> Unit): Result<T> = result.onSuccess(action)
}

object ResultHandlers {
    @JvmStatic
    fun <T> doOnStart(result: Result<T>, action: () -> Unit): Result<T> = result.onLoading(action)

    @JvmStatic
    fun <T> doOnError(result: Result<T>, action: (Throwable?) -> Unit): Result<T> = result.onError(action)

    @JvmStatic
    fun <T> doOnSuccess(result: Result<T>, action: (T) -> Unit): Result<T> = result.onSuccess(action)
}
