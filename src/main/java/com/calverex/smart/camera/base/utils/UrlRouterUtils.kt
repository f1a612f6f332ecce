package com.calverex.smart.camera.base.utils

import android.app.Activity
import android.content.Context

/**
 * Opens a camera's pages. Its playback page (CameraPlayBackPanelActivity) and its album of local
 * photos and videos (LocalAlbumActivity) are not in the build and no route names them: nothing opens.
 */
object UrlRouterUtils {
    @JvmStatic
    fun gotoCameraPlaybackActivity(activity: Activity?, devId: String?, startTime: Int, fromHome: Boolean, themeId: Int) {}

    @JvmStatic
    fun gotoLocalVideoPhoto(context: Context?, devId: String?, themeId: Int) {}
}
