/*
 * Returns the hosting activity's ViewModelStore, so view models obtained through it are shared at
 * activity scope; requireActivity throws if the fragment is detached.
 */
package com.calverex.smart.light.scene.plug.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(
    private val `fragment`: Fragment
) : Function0<ViewModelStore> {
    public override fun invoke(): ViewModelStore {
        val requireActivity = `fragment`.requireActivity()
        return requireActivity.viewModelStore
    }
}
