/*
 * Supplies CreationExtras for a view model scoped to the hosting activity. A non-null result from
 * the optional producer wins; otherwise the activity's default extras are used. requireActivity
 * throws if the fragment is not attached.
 */
package com.calverex.smart.light.scene.plug.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras>?,
    private val `fragment`: Fragment
) : Function0<CreationExtras> {
    public override fun invoke(): CreationExtras {
        val extributes = extrasProducer?.invoke()
        if (extributes != null) {
            return extributes
        }
        val requireActivity = `fragment`.requireActivity()
        return requireActivity.defaultViewModelCreationExtras
    }
}
