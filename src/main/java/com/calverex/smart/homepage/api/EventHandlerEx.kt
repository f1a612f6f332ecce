package com.calverex.smart.homepage.api

/** A home event handler that also takes events carrying any value. */
interface EventHandlerEx : EventHandler {
    fun handleEx(any: Any?): Boolean
}
