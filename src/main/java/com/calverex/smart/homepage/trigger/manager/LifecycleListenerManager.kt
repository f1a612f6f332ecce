/*
 * Keeps one shared, duplicate-free list of lifecycle listeners and turns it into a chain of
 * filtrators for a given activity, fragment and lifecycle event. Listeners are added and removed
 * through the single INSTANCE. toFiltrators wraps each listener, in registration order, together
 * with the trigger context. Only creation of INSTANCE is synchronized; the list itself has no
 * locking of its own.
 */
package com.calverex.smart.homepage.trigger.manager

import android.app.Activity
import androidx.fragment.app.Fragment
import com.calverex.smart.homepage.trigger.api.enums.FragmentLifecycleEnum
import com.calverex.smart.homepage.trigger.api.listener.ILifecycleListener
import com.calverex.smart.homepage.trigger.chain.DefaultFiltrator
import com.calverex.smart.homepage.trigger.chain.Filtrator

class LifecycleListenerManager private constructor() {

    private val lifecycleListeners = ArrayList<ILifecycleListener>()

    val hasListener: Boolean
        get() = lifecycleListeners.isNotEmpty()

    /**
     * Returns the backing list itself behind a read-only type, so later register and unregister
     * calls show up through it.
     */
    fun getLifecycleListenerList(): List<ILifecycleListener> {
        return lifecycleListeners
    }

    fun registerLifecycleListener(listener: ILifecycleListener) {
        if (!lifecycleListeners.contains(listener)) {
            lifecycleListeners.add(listener)
        }
    }

    /**
     * Builds one DefaultFiltrator per listener in registration order; with no listeners the result
     * is an empty list.
     */
    fun toFiltrators(activity: Activity, fragment: Fragment, trigger: FragmentLifecycleEnum): ArrayList<Filtrator> {
        val filtratorList = ArrayList<Filtrator>()
        for (lifecycleListener in lifecycleListeners) {
            filtratorList.add(
                DefaultFiltrator(
                    activity,
                    fragment,
                    lifecycleListener,
                    trigger,
                )
            )
        }
        return filtratorList
    }

    /**
     * Removal matches by equals, so any equal instance removes the stored one.
     */
    fun unregisterLifecycleListener(listener: ILifecycleListener) {
        if (lifecycleListeners.contains(listener)) {
            lifecycleListeners.remove(listener)
        }
    }

    companion object Initializer {
        val INSTANCE: LifecycleListenerManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            LifecycleListenerManager()
        }
    }
}
