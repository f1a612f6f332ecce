package com.calverex.smart.ipc.yuv.monitor.utils.log

import android.util.Log

/** The camera modules' log: each line under its tag, to the platform log. */
object L {
    private var logger: com.calverex.smart.avlogger.toolkit.api.ILog? = null

    /** The camera SDK's shared log, which takes the lines from then on. */
    @JvmStatic
    fun setLogger(log: com.calverex.smart.avlogger.toolkit.api.ILog?) {
        logger = log
    }

    @JvmStatic
    fun d(tag: String, msg: String) {
        logger?.d(tag, msg) ?: Log.d(tag, msg)
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        logger?.i(tag, msg) ?: Log.i(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        logger?.e(tag, msg) ?: Log.e(tag, msg)
    }
}
