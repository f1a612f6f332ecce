package com.calverex.smart.light.scene.plug.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import kotlin.Lazy
import unnamed.getViewModelStoreOwner

class ViewModelFactoryProvider2(
    private val fragment: Fragment,
    private val viewModelLazy: Lazy<*>,
) : () -> ViewModelProvider.Factory {
    // Uses the owner's default factory, falling back to the fragment's one.
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is taken from the lazy each time a factory is requested.
        val viewModelStoreOwner = getViewModelStoreOwner(this.viewModelLazy)
        // An owner that is not a HasDefaultViewModelProviderFactory makes the safe cast yield
        // null, so the fragment's factory is used.
        return (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
            ?: this.fragment.defaultViewModelProviderFactory
    }
}
