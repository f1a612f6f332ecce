/*
 * Keeps one shared, duplicate-free list of tab-change listeners behind a lazily created INSTANCE.
 * Listeners are matched by equals, and readers see the live backing list.
 */
package com.calverex.smart.homepage.trigger.manager

import com.calverex.smart.homepage.trigger.api.listener.ITabChangedListener

class TabChangedListenerManager private constructor() {

    private val tabChangedListeners = ArrayList<ITabChangedListener>()

    val hasListener: Boolean
        get() = tabChangedListeners.isNotEmpty()

    fun getTabChangedListenerList(): List<ITabChangedListener> {
        return tabChangedListeners
    }

    /**
     * Registering an already present listener does nothing, so each listener is notified at most
     * once per event.
     */
    fun registerTabChangedListener(listener: ITabChangedListener) {
        if (!tabChangedListeners.contains(listener)) {
            tabChangedListeners.add(listener)
        }
    }

    fun unregisterTabChangedListener(listener: ITabChangedListener) {
        if (tabChangedListeners.contains(listener)) {
            tabChangedListeners.remove(listener)
        }
    }

    companion object Initializer {
        val INSTANCE: TabChangedListenerManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED){
            TabChangedListenerManager()
        }
    }
}
