package com.zenlanex.smart.gzlminiapp.core.api.utils

import unnamed.LogLevel

/** A mini app class that logs under its own tag, asking first whether a level is logged. */
interface Loggable {
    val logTag: String
        get() = javaClass.simpleName

    fun isLoggable(level: LogLevel): Boolean

    fun logException(ex: Exception, message: String) = error(ex, message)

    fun verbose(message: String)

    fun debug(message: String)

    fun info(message: String)

    fun warn(message: String)

    fun error(message: String)

    fun error(ex: Exception, message: String) = error("$message: $ex")

    /** A rule that must hold: when it does not, its message is logged as an error. */
    fun assertTrue(expr: Boolean, lazyMessage: () -> String) {
        if (!expr) error(lazyMessage())
    }
}
