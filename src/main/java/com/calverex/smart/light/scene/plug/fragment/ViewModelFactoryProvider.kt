/*
 * Supplies the hosting activity's default ViewModelProvider.Factory, so view models are built the
 * way the activity builds them; requireActivity throws if the fragment is unattached.
 */
package com.calverex.smart.light.scene.plug.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProvider(
    private val `fragment`: Fragment
) : Function0<ViewModelProvider.Factory> {
    public override fun invoke(): ViewModelProvider.Factory {
        val requireActivity = `fragment`.requireActivity()
        return requireActivity.defaultViewModelProviderFactory
    }
}
