package com.calverex.smart.camera.base.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import unnamed.Router

/** Opens the camera pages by route, with the camera's device id. */
object UrlRouterUtils {
    /** The camera's playback page, from [startTime] (seconds; 0: the latest recording). */
    @JvmStatic
    fun gotoCameraPlaybackActivity(activity: Activity?, devId: String?, startTime: Int, fromHome: Boolean, themeId: Int) {
        val extras = Bundle()
        extras.putString("extra_camera_uuid", devId)
        extras.putInt("extra_playback_start_time", startTime)
        extras.putBoolean("extra_from_home", fromHome)
        extras.putInt("extra_theme_id", themeId)
        Router.open(activity, "camera_playback_panel", extras)
    }

    /** The camera's album of local photos and videos. */
    @JvmStatic
    fun gotoLocalVideoPhoto(context: Context?, devId: String?, themeId: Int) {
        val extras = Bundle()
        extras.putString("extra_camera_uuid", devId)
        extras.putInt("extra_theme_id", themeId)
        Router.open(context, "camera_local_video_photo", extras)
    }
}
