package com.calverex.smart.family.base.bean

/**
 * The result of a family request: its data, or an error code and message.
 */
sealed class ThingResult<out T> {
    data class Success<out T>(val data: T) : ThingResult<T>()

    data class Failure(val errorCode: String?, val errorMsg: String?) : ThingResult<Nothing>()
}

val ThingResult<*>.isSuccess: Boolean
    get() = this is ThingResult.Success
