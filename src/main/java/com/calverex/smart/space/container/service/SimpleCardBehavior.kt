/*
 * Relays each of the six lifecycle callbacks to the listener list through LifecycleDispatch,
 * passing on the same owner. On destroy it also releases the item view controller handler and then
 * empties the list, so the listeners hear no further events through this list.
 */
package com.calverex.smart.space.container.service

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.space.api.lifewrapper.LifecycleWrapper
import unnamed.ItemViewControllerHandler
import unnamed.LifecycleDispatch
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Forwards the host fragment's lifecycle events to the registered card listeners.
 */
internal class SimpleCardBehavior(
    private var itemViewControllerHandler: ItemViewControllerHandler,
    private var lifecycleListeners: CopyOnWriteArrayList<LifecycleWrapper>
) :
    LifecycleWrapper() {
    override fun onCreate(owner: LifecycleOwner) {
        LifecycleDispatch.dispatchCreate(lifecycleListeners, owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // release() runs before any listener receives onDestroy, so the handler is already
        // released during their destroy callbacks.
        itemViewControllerHandler.release()
        LifecycleDispatch.dispatchDestroy(lifecycleListeners, owner)
        // Clearing comes after dispatch, so each listener still gets onDestroy first. The list is
        // the caller's own instance, so other holders see it empty too.
        lifecycleListeners.clear()
    }

    override fun onPause(owner: LifecycleOwner) {
        LifecycleDispatch.dispatchPause(lifecycleListeners, owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        LifecycleDispatch.dispatchResume(lifecycleListeners, owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        LifecycleDispatch.dispatchStart(lifecycleListeners, owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        LifecycleDispatch.dispatchStop(lifecycleListeners, owner)
    }
}
