/*
 * Wraps a fragment as a no-argument function that returns that same instance on every call.
 */
package com.calverex.smart.light.scene.plug.fragment

import androidx.fragment.app.Fragment

internal class FragmentProvider(
    private val `fragment`: Fragment
) : Function0<Fragment> {
    public override fun invoke(): Fragment {
        return `fragment`
    }
}
