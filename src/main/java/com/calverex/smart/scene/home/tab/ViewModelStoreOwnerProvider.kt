/*
 * Adapts a function that returns Any into one that returns ViewModelStoreOwner, casting the result
 * on each call.
 */
package com.calverex.smart.scene.home.tab

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val function: Function0<Any>) : Function0<ViewModelStoreOwner> {
    /**
     * A result that is not a ViewModelStoreOwner throws ClassCastException.
     */
    override fun invoke(): ViewModelStoreOwner { return function() as ViewModelStoreOwner }
}
