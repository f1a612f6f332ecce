package com.calverex.smart.camera

/** One result of a camera request. */
fun interface ICameraResultCallback<T> {
    fun onCallback(result: T)
}
