package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The default lifecycle callbacks a LifecycleWrapper forwards to (DefaultLifecycleObserver's own
 * defaults): a wrapper that overrides none of them does nothing on any event.
 */
object LifecycleDispatcher {
    @JvmStatic fun onCreate(observer: DefaultLifecycleObserver, owner: LifecycleOwner) = Unit
    @JvmStatic fun onStart(observer: DefaultLifecycleObserver, owner: LifecycleOwner) = Unit
    @JvmStatic fun onResume(observer: DefaultLifecycleObserver, owner: LifecycleOwner) = Unit
    @JvmStatic fun onPause(observer: DefaultLifecycleObserver, owner: LifecycleOwner) = Unit
    @JvmStatic fun onStop(observer: DefaultLifecycleObserver, owner: LifecycleOwner) = Unit
    @JvmStatic fun onDestroy(observer: DefaultLifecycleObserver, owner: LifecycleOwner) = Unit
}
