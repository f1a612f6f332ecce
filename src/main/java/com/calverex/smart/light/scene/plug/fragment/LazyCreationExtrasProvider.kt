/*
 * Chooses CreationExtras for a view model whose owner is resolved lazily. A non-null result from
 * the optional producer wins. Otherwise the owner from getViewModelStoreOwner supplies its default
 * extras if it implements HasDefaultViewModelProviderFactory, and CreationExtras.Empty is returned
 * if it does not.
 */
package com.calverex.smart.light.scene.plug.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import unnamed.getViewModelStoreOwner

internal class LazyCreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras>?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    public override fun invoke(): CreationExtras {
        val extributes = extrasProducer?.invoke()
        if (extributes != null) {
            return extributes
        }
        val it = getViewModelStoreOwner(ownerLazy)
        if (it is HasDefaultViewModelProviderFactory) {
            return it.defaultViewModelCreationExtras
        }
        return CreationExtras.Empty
    }
}
