package com.calverex.smart.camera.skt.api.msg

/** A post man's answer to one message: its result code and data. */
fun interface HandleEventResultCallback {
    fun onResult(code: Int, data: Any?)
}
