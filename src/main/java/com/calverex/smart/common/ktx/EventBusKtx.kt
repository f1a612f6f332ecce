package com.calverex.smart.common.ktx

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.sdk.ThingSdk

/**
 * Registers [subscriber] on the app's event bus for as long as [owner] lives.
 */
fun simpleEventBusB(owner: LifecycleOwner, subscriber: Any) {
    owner.simple({ ThingSdk.getEventBus().register(it) }, { ThingSdk.getEventBus().unregister(it) }, subscriber)
}
