/*
 * Picks the ViewModel factory for a lazily supplied owner: the owner's own default factory when it
 * implements HasDefaultViewModelProviderFactory, otherwise the given fragment's default factory.
 */
package com.calverex.smart.light.scene.plug.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import unnamed.getViewModelStoreOwner

class OwnerFactoryProducer(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerLazy.getViewModelStoreOwner()
        val factoryPromise = if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            // Falling back to the fragment keeps a factory available for owners that offer no
            // default factory of their own.
            fragment.defaultViewModelProviderFactory
        }
        return factoryPromise
    }
}
