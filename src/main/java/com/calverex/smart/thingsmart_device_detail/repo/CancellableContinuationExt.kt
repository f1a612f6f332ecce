package com.calverex.smart.thingsmart_device_detail.repo

/** A suspended call's continuation, resumed once with a value (which may be null) or an error. */
interface CancellableContinuationExt<T> {
    fun resumeValue(value: T?)

    fun resumeError(error: Exception)
}
