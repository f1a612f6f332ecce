package com.calverex.smart.homepage.trigger.chain

import com.calverex.smart.homepage.trigger.api.enums.FragmentLifecycleEnum

/** Hands one lifecycle step of a home fragment to the registered listeners. */
interface IDispatcher {
    fun dispatch(trigger: FragmentLifecycleEnum)
}
