package com.calverex.smart

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Watches the page ContextManager was attached to: once that page is destroyed, the manager no
 * longer holds it as the current page.
 */
class AttachActivityObserver : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        ContextManager.setCurrentActivity(null)
    }
}
