package com.calverex.smart.homepage.api

import android.os.Bundle

/**
 * One handler of a home event, in a chain ordered by priority (highest first); a handler that
 * returns false from [handle] stops the chain.
 */
interface EventHandler {
    fun handle(bundle: Bundle?): Boolean

    fun priority(): Int
}
