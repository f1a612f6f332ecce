/*
 * Permission callback tied to one music item. onGranted asks the fragment's view model to play
 * that item regardless of the isAllGranted flag. Denial and raw request results do nothing, so the
 * item plays only through onGranted.
 */
package com.calverex.smart.light.scene.plug.fragment

import com.calverex.light.android.scene.bean.ThingLightSceneMusicItem
import com.calverex.smart.permission.ui.callback.PermissionUIListener

internal class MusicPermissionListener(
    private val `fragment`: LightSceneStepNormalSceneFragment,
    private val item: ThingLightSceneMusicItem
) : PermissionUIListener {
    public override fun onGranted(permissions: List<String>?, isAllGranted: Boolean) {
        `fragment`.viewModel.playMusic(item)
    }

    public override fun onDenied(permissions: List<String>?) { }

    public override fun onRequestPermissionsResult(
        permissions: Array<out String>?,
        grantResults: IntArray?
    ) { }
}
