package com.calverex.smart.light.scene.plug.fragment

import unnamed.LoadingDialog3

internal class RequireContextAction(
    private val `fragment`: LightSceneStepNormalSceneFragment
) : Function0<Unit> {
    public override fun invoke() {
        // requireContext throws if the fragment is not attached when this runs.
        LoadingDialog3.show(`fragment`.requireContext())
    }
}
