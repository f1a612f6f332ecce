package com.zenlanex.smart.gzlminiapp.core.api.utils

import unnamed.LogLevel

/** A mini app class that logs under its own tag, asking first whether a level is logged. */
interface Loggable {
    val logTag: String

    fun isLoggable(level: LogLevel): Boolean

    fun logException(ex: Exception, message: String)
}
