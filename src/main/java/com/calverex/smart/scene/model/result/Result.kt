package com.calverex.smart.scene.model.result

/**
 * The scene part's use-case result: a value, a failure with its exception, or still loading.
 * Written from its callers (the scene use cases and view models match on Success, Error, Loading).
 */
sealed class Result<out R> {

    data class Success<out T>(val data: T) : Result<T>()

    data class Error(val exception: Exception) : Result<Nothing>()

    object Loading : Result<Nothing>()
}

/** True for a Success that holds a value. */
val Result<*>.succeeded: Boolean
    get() = this is Result.Success && data != null

/** The Success's value, else null. */
val <T> Result<T>.data: T?
    @JvmName("dataOrNull") get() = (this as? Result.Success)?.data

fun <T> Result<T>.getData(): T? = data

/** The Success's value, else the fallback. */
fun <T> Result<T>.successOr(fallback: T): T = (this as? Result.Success<T>)?.data ?: fallback

/** The result's value, else the fallback (the call form the delay page's view model uses). */
@JvmName("successOrOf")
fun <T> successOr(result: Result<T>, fallback: T): T = result.successOr(fallback)
