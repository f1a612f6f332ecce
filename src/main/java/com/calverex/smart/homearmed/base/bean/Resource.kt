package com.calverex.smart.homearmed.base.bean

/** A loaded value with its state; an error carries the cloud's code and message. */
class Resource<T>(val status: Status, val data: T?, val code: String?, val message: String?) {
    /** Hands the data on (then completes) or the error's code and message. */
    fun executeResponse(onSuccess: (T?) -> Unit, onError: (String?, String?) -> Unit, onComplete: () -> Unit) {
        if (status == Status.SUCCESS) {
            onSuccess(data)
            onComplete()
        } else if (status == Status.ERROR) {
            onError(code, message)
        }
    }

    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null, null)

        fun <T> error(code: String?, message: String?): Resource<T> = Resource(Status.ERROR, null, code, message)

        /** Still loading, with what is known so far. */
        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, data, null, null)
    }
}
