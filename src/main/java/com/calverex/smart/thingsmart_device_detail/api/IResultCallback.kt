package com.calverex.smart.thingsmart_device_detail.api

/** One answer of the device info service: the result (may be null) or the cloud's error. */
interface IResultCallback<T> {
    fun onSuccess(result: T?)

    fun onError(errorCode: String?, errorMessage: String?)
}
