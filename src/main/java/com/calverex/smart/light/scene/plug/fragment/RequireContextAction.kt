/*
 * Shows the global loading dialog on the fragment's context; requireContext throws if the fragment
 * is detached.
 */
package com.calverex.smart.light.scene.plug.fragment

import unnamed.GlobalLoadingDialog

internal class RequireContextAction(
    private val `fragment`: LightSceneStepNormalSceneFragment
) : Function0<Unit> {
    public override fun invoke() {
        GlobalLoadingDialog.show(`fragment`.requireContext())
    }
}
