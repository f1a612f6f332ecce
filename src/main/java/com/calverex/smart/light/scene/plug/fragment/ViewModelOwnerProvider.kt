/*
 * Forwards to the given owner producer on each call, so no owner is cached here.
 */
package com.calverex.smart.light.scene.plug.fragment

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProvider(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {
    public override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
