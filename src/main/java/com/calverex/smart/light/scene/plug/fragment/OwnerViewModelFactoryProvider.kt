/*
 * Supplies a ViewModelProvider.Factory as a no-argument function. The store owner comes from a
 * lazily held value, and the fragment's own default factory is used as a fallback.
 */
package com.calverex.smart.light.scene.plug.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import unnamed.getViewModelStoreOwner

class OwnerViewModelFactoryProvider(
    private val fragment: Fragment,
    private val viewModelLazy: Lazy<*>,
) : () -> ViewModelProvider.Factory {
    // Uses the owner's default factory, falling back to the fragment's one.
    override fun invoke(): ViewModelProvider.Factory {
        // The unchecked cast treats the Lazy<*> as a Lazy of ViewModelStoreOwner. If it holds
        // another type, a failure can appear here or where the owner is used.
        val viewModelStoreOwner = getViewModelStoreOwner(this.viewModelLazy as Lazy<ViewModelStoreOwner>)
        return (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: this.fragment.defaultViewModelProviderFactory
    }
}
