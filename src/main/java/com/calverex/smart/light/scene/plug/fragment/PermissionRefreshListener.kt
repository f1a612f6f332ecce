/*
 * Permission callback that runs the fragment's confirmExit once permissions are reported granted,
 * whatever isAllGranted says. Denial and raw results do nothing, so confirmExit is not reached on
 * those paths.
 */
package com.calverex.smart.light.scene.plug.fragment

import com.calverex.smart.permission.ui.callback.PermissionUIListener

public class PermissionRefreshListener(
    private val `fragment`: LightSceneStepNormalSceneFragment
) : PermissionUIListener {
    public override fun onGranted(permissions: List<String>?, isAllGranted: Boolean) {
        `fragment`.confirmExit()
    }

    public override fun onDenied(permissions: List<String>?) { }

    public override fun onRequestPermissionsResult(permissions: Array<out String>?, grantResults: IntArray?) { }
}
