/*
 * Resolves CreationExtras for a ViewModel tied to a lazily supplied owner. The caller's producer
 * wins; if it is null or yields null, the owner's default extras are used, and an owner without
 * defaults gives CreationExtras.Empty.
 */
package com.calverex.smart.light.scene.plug.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import unnamed.getViewModelStoreOwner

class OwnerExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: run {
            val owner = ownerLazy.getViewModelStoreOwner()
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
