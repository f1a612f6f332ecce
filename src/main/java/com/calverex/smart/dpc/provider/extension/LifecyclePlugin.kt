/*
 * Turns the plugin's host callbacks into an AndroidX lifecycle, so observers registered on this
 * plugin follow its create, start, resume, pause, stop and destroy calls. Each override forwards
 * exactly one matching event to a private LifecycleRegistry. The registry's state therefore
 * reflects only the events it receives, in the order the host calls these methods.
 */
package com.calverex.smart.dpc.provider.extension

import android.content.Context
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.calverex.smart.dpcore.bean.ExtParam
import com.calverex.smart.dpcore.container.base.IContainer
import com.calverex.smart.dpcore.plugin.AbstractDPCPlugin

abstract class LifecyclePlugin : AbstractDPCPlugin(), LifecycleOwner {

    /**
     * Created lazily on first access, either a read of lifecycle or the first event, and starts in
     * INITIALIZED until ON_CREATE arrives.
     */
    private val lifecycleRegistry by lazy { LifecycleRegistry(this) }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    @CallSuper
    override fun onCreate(context: Context?, iContainer: IContainer?, extParam: ExtParam) {
        // The parent's onCreate runs first, so lifecycle observers are notified only after it has
        // returned.
        super.onCreate(context, iContainer, extParam)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    @CallSuper
    override fun onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    @CallSuper
    override fun onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    @CallSuper
    override fun onResume() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    @CallSuper
    override fun onStart() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    @CallSuper
    override fun onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }
}
