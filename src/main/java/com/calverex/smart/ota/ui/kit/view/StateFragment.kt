/*
 * Keeps a nullable Boolean in a fragment that survives host recreation and logs every read and
 * write of it under one tag. The factory stores its flag only in the arguments bundle; the state
 * property starts null and changes only through its setter.
 */
package com.calverex.smart.ota.ui.kit.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.calverex.smart.android.common.utils.L

class StateFragment : Fragment() {

    companion object {
        fun newInstance(state: Boolean): StateFragment {
            val fragment = StateFragment()
            val args = Bundle()
            args.putBoolean("IS_SHOW_BOTTOM_DIALOG", state)
            fragment.arguments = args
            return fragment
        }
    }

    var state: Boolean? = null
        get() {
            L.i("firmware_ota_StateFragment", "getState state:" + field)
            return field
        }
        set(value) {
            field = value
            L.i("firmware_ota_StateFragment", "setState state:" + field)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retaining the instance is what keeps the state field across configuration changes,
        // because state is never written to any bundle.
        retainInstance = true
        L.i(
            "firmware_ota_StateFragment",
            "onCreate savedInstanceState:" + savedInstanceState + "  state:" + state
        )
        // On first creation savedInstanceState is null, so this logs null rather than false.
        L.i(
            "firmware_ota_StateFragment",
            "onCreate getState:" + savedInstanceState?.getBoolean("IS_SHOW_BOTTOM_DIALOG")
        )
    }
}
