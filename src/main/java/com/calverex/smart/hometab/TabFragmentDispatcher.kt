package com.calverex.smart.hometab

import androidx.fragment.app.Fragment
import com.calverex.smart.api.tab.ITabChangeListener

/**
 * Tells a tab page that is itself an [ITabChangeListener] when its tab is shown or hidden.
 */
internal object TabFragmentDispatcher {
    fun onTabAdded(fragment: Fragment) {
    }

    fun onTabAttached(fragment: Fragment) {
        (fragment as? ITabChangeListener)?.onEnter()
    }

    fun onTabDetached(fragment: Fragment) {
        (fragment as? ITabChangeListener)?.onLeave()
    }
}
