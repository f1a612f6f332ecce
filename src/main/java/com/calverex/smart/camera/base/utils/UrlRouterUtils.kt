package com.calverex.smart.camera.base.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import unnamed.OtaPageNavigator

/**
 * Opens a camera's pages. Its playback page (CameraPlayBackPanelActivity) and its album of local
 * photos and videos (LocalAlbumActivity) are not in the build and no route names them: nothing opens.
 */
object UrlRouterUtils {
    @JvmStatic
    fun gotoCameraPlaybackActivity(activity: Activity?, devId: String?, startTime: Int, fromHome: Boolean, themeId: Int) {}

    @JvmStatic
    fun gotoLocalVideoPhoto(context: Context?, devId: String?, themeId: Int) {}

    /**
     * The camera's "more" (settings) pages, by class: the old one (ipc/old/panelmore) or the current one
     * (ipc/panelmore); a page this build does not declare opens nothing.
     */
    @JvmStatic
    fun gotoOldCameraPanelMoreActivity(activity: Activity, devId: String?, themeId: Int) {
        openSettings(activity, "com.calverex.smart.ipc.old.panelmore.activity.CameraSettingActivity", devId, themeId)
    }

    @JvmStatic
    fun gotoCameraPanelMoreActivity(activity: Activity, devId: String?, themeId: Int) {
        openSettings(activity, "com.calverex.smart.ipc.panelmore.activity.CameraSettingActivity", devId, themeId)
    }

    private fun openSettings(activity: Activity, page: String, devId: String?, themeId: Int) {
        val intent = Intent().setClassName(activity, page).putExtra("extra_camera_uuid", devId)
        if (intent.resolveActivity(activity.packageManager) != null) activity.startActivity(intent)
    }

    /** The camera's firmware update page (the OTA UI kit's), in the dark style for the dark theme (1). */
    @JvmStatic
    fun gotoOTAPanel(activity: Activity, devId: String?, themeId: Int) {
        OtaPageNavigator.openOtaPage(activity, devId, themeId == 1)
    }
}
