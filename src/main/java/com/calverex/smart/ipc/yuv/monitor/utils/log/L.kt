package com.calverex.smart.ipc.yuv.monitor.utils.log

import android.util.Log

/** The camera modules' log: each line under its tag, to the platform log. */
object L {
    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
