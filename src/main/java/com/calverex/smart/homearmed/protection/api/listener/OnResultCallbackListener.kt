package com.calverex.smart.homearmed.protection.api.listener

/** The answer to a home security question: whether the home has the security entrance, or an error. */
interface OnResultCallbackListener {
    fun onSuccess(entrance: Boolean)

    fun onError(errorCode: String?, errorMessage: String?)
}
