/*
 * Returns the ViewModelStore of the owner obtained from the lazy holder. The lookup goes through
 * getViewModelStoreOwner on every invocation.
 */
package com.calverex.smart.light.scene.plug.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import unnamed.getViewModelStoreOwner

internal class LazyViewModelStoreProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    public override fun invoke(): ViewModelStore {
        val create = getViewModelStoreOwner(ownerLazy)
        return create.viewModelStore
    }
}
