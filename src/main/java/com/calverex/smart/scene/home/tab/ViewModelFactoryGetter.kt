/*
 * Picks the ViewModelProvider.Factory: the owner's default factory when the owner offers one, else
 * the fragment's own default factory.
 */
package com.calverex.smart.scene.home.tab

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import unnamed.getViewModelStoreOwner

class ViewModelFactoryGetter(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke() =
        ownerLazy.getViewModelStoreOwner().run {
            // Any owner that lacks HasDefaultViewModelProviderFactory leads to the fragment's
            // factory instead.
            this as? HasDefaultViewModelProviderFactory
        }?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory

}
