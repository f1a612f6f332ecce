/*
 * Registers the given tab change listener with the homepage trigger service when the lifecycle
 * owner is created, and unregisters that same listener when it is destroyed. If serviceOf returns
 * null, the safe calls skip the step.
 */
package com.calverex.smart.homepage

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper
import com.calverex.smart.homepage.trigger.api.AbsHomepageTriggerService
import com.calverex.smart.homepage.trigger.api.listener.ITabChangedListener

class TabChangeObserver(
    private val tabChangeListener: ITabChangedListener,
) : SimpleLifecycleWrapper() {

    override fun onCreate(owner: LifecycleOwner) {
        serviceOf<AbsHomepageTriggerService>()?.registerTabChangedListener(tabChangeListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        serviceOf<AbsHomepageTriggerService>()?.unregisterTabChangedListener(tabChangeListener)
    }
}
