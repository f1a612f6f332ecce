package com.zenlanex.smart.gzlminiapp.core.cache

import com.zenlanex.smart.gzlminiapp.core.api.utils.Loggable

/** A cache rule that must hold: when it does not, its message is logged as an error. */
internal fun Loggable.checkCondition(expr: Boolean, lazyMessage: () -> String) = assertTrue(expr, lazyMessage)
