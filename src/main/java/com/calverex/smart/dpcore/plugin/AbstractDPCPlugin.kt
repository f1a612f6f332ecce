/*
 * Base for plugins, which are providers that show no items of their own. Binding and the plain
 * reload do nothing and cannot be overridden, while a reload with the init flag is passed to an
 * overridable refresh hook.
 */
package com.calverex.smart.dpcore.plugin

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import unnamed.BaseDPCProvider
import unnamed.EmptyAdapterProvider

abstract class AbstractDPCPlugin : BaseDPCProvider() {

    final override fun bindData(adapter: RecyclerView.Adapter<*>) {
    }

    final override fun reloadProvider() {
    }

    final override fun reloadProvider(isInit: Boolean) {
        refreshProviderInContainer(isInit)
    }

    // Plugins render no items of their own
    final override fun getAdapter(): RecyclerView.Adapter<*> {
        return EmptyAdapterProvider.EmptyAdapterFactory.create()
    }

    /**
     * By default isInit is ignored and the container refreshes this plugin; nothing happens when
     * no container is set.
     */
    open fun refreshProviderInContainer(isInit: Boolean) {
        mIContainer?.refreshProvider(this)
    }

    abstract fun attachContext(context: Context?)
}
