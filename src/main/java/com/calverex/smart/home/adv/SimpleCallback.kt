package com.calverex.smart.home.adv

import android.os.Handler
import android.os.Looper

/** The result of a card list request. */
interface SimpleCallback<T> {
    fun onSuccess(data: T)

    fun onFailure(errorCode: String?, errorMsg: String?)
}

/** A callback that ignores what it is not told to handle. */
open class SimpleCallbackImpl<T> : SimpleCallback<T> {
    override fun onSuccess(data: T) {}

    override fun onFailure(errorCode: String?, errorMsg: String?) {}
}

/** Hands each result to the wrapped callback on the main thread. */
class UICallbackWrapper2<T>(private val callback: SimpleCallback<T>) : SimpleCallback<T> {
    private val handler = Handler(Looper.getMainLooper())

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else handler.post(block)
    }

    override fun onSuccess(data: T) = onMain { callback.onSuccess(data) }

    override fun onFailure(errorCode: String?, errorMsg: String?) =
        onMain { callback.onFailure(errorCode, errorMsg) }
}
