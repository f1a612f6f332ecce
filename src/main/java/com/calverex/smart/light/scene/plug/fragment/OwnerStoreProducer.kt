/*
 * Returns the ViewModelStore of the owner obtained from the lazy through getViewModelStoreOwner,
 * resolved at call time rather than at construction.
 */
package com.calverex.smart.light.scene.plug.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import unnamed.getViewModelStoreOwner

class OwnerStoreProducer(private val ownerLazy: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return this.ownerLazy.getViewModelStoreOwner().viewModelStore
    }
}
