/*
 * Supplies CreationExtras for a ViewModel lookup. The given producer wins when present. Otherwise
 * it uses the owner's default extras, or CreationExtras.Empty.
 */
package com.calverex.smart.scene.home.tab

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import unnamed.getViewModelStoreOwner

class CreationExtrasGetter(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: ownerLazy.getViewModelStoreOwner().run {
            // An owner without HasDefaultViewModelProviderFactory has no default extras, so the
            // result falls through to Empty.
            this as? HasDefaultViewModelProviderFactory
        }?.defaultViewModelCreationExtras ?: CreationExtras.Empty

}
