/*
 * Ties a StatListener to a lifecycle: it is registered for application-wide activity callbacks
 * when the owner is created and unregistered when the owner is destroyed. The lazy val gives both
 * calls the same instance.
 */
package com.calverex.smart.homepage

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper
import unnamed.ServiceLocator

class StateObserver : SimpleLifecycleWrapper() {
    private val listener by lazy {
        StatListener()
    }

    override fun onCreate(owner: LifecycleOwner) {
        ServiceLocator.getApplication().registerActivityLifecycleCallbacks(listener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        ServiceLocator.getApplication().unregisterActivityLifecycleCallbacks(listener)
    }
}
