/*
 * Forwards one lifecycle callback of an owner to a list of wrappers, calling each in list order on
 * the caller's thread; an empty list does nothing.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.space.api.lifewrapper.LifecycleWrapper

/** Hands one lifecycle event of [owner] to each listener, in order. */
object LifecycleDispatch {
    /**
     * A listener that throws ends the loop, so the listeners after it miss the event.
     */
    fun dispatchCreate(listeners: List<LifecycleWrapper>, owner: LifecycleOwner) = listeners.forEach { it.onCreate(owner) }

    fun dispatchStart(listeners: List<LifecycleWrapper>, owner: LifecycleOwner) = listeners.forEach { it.onStart(owner) }

    fun dispatchResume(listeners: List<LifecycleWrapper>, owner: LifecycleOwner) = listeners.forEach { it.onResume(owner) }

    fun dispatchPause(listeners: List<LifecycleWrapper>, owner: LifecycleOwner) = listeners.forEach { it.onPause(owner) }

    fun dispatchStop(listeners: List<LifecycleWrapper>, owner: LifecycleOwner) = listeners.forEach { it.onStop(owner) }

    fun dispatchDestroy(listeners: List<LifecycleWrapper>, owner: LifecycleOwner) = listeners.forEach { it.onDestroy(owner) }
}
