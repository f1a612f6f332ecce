package com.calverex.security.vas.service.api

/**
 * The answer of a value-added-service query: the bean, or the error code and message.
 */
abstract class VasResultCallback<T> {

    abstract fun onSuccess(result: T?)

    abstract fun onFail(errorCode: String?, errorMsg: String?)

    companion object {
        /** A callback that hands the bean on, or null when the query failed. */
        fun <T> create(block: (T?) -> Unit): VasResultCallback<T> = object : VasResultCallback<T>() {
            override fun onSuccess(result: T?) = block(result)

            override fun onFail(errorCode: String?, errorMsg: String?) = block(null)
        }
    }
}
