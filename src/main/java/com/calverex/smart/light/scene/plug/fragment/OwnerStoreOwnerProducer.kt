/*
 * Adapts a ViewModelStoreOwner lambda to a function class, calling the wrapped lambda again on
 * every invocation.
 */
package com.calverex.smart.light.scene.plug.fragment

import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return this.ownerProducer()
    }
}
