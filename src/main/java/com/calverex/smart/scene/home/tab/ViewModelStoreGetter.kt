/*
 * Gives the ViewModelStore of the owner, which is taken from ownerLazy anew on every call.
 */
package com.calverex.smart.scene.home.tab

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import unnamed.getViewModelStoreOwner

class ViewModelStoreGetter(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke() = ownerLazy.getViewModelStoreOwner().viewModelStore

}
