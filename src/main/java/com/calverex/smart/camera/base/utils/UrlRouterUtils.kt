package com.calverex.smart.camera.base.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import unnamed.CapacityFormatter
import unnamed.OtaPageNavigator
import unnamed.Router

/** Opens a camera's pages. */
object UrlRouterUtils {
    /**
     * The camera's SD card playback page (CameraPlayBackPanelActivity, its HD form on a pad), from a
     * start time in seconds (0: the camera's today).
     */
    @JvmStatic
    fun gotoCameraPlaybackActivity(activity: Activity?, devId: String?, startTime: Int, fromHome: Boolean, themeId: Int) {
        if (activity == null || devId == null) return
        val page = "com.calverex.smart.ipc.camera.panel.ui.playback.CameraPlayBackPanelActivity" +
            if (com.calverex.smart.ipc.panel.api.base.utils.LargeScreenUtil.showAsPad(null)) "HD" else ""
        activity.startActivity(Intent().setClassName(activity, page).putExtra("extra_camera_uuid", devId)
            .putExtra("extra_playback_start_time", startTime))
    }

    /** The black panel's playback page (CameraPlaybackActivity), its session kept by the panel. */
    @JvmStatic
    fun gotoCameraPlaybackActivity(activity: Activity?, devId: String?) {
        if (activity == null || devId == null) return
        openSettings(activity, "com.calverex.smart.camera.blackpanel.activity.CameraPlaybackActivity", devId, 1)
    }

    /** The camera's cloud storage page (ipc's CameraCloudActivity, by class), from a recording's start (seconds; -1 the newest). */
    @JvmStatic
    fun gotoCameraCloudStorageActivity(context: Context?, devId: String?, startTime: Int, fromHome: Boolean) {
        if (context == null || devId == null) return
        val intent = Intent().setClassName(context, "com.calverex.smart.ipc.camera.panel.ui.cloud.activity.CameraCloudActivity")
            .putExtra("extra_camera_uuid", devId).putExtra("extra_position", startTime)
        if (intent.resolveActivity(context.packageManager) == null) return
        context.startActivity(if (context is Activity) intent else intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The camera's message centre (ipc's IPCCameraMessageCenterActivity, by class). */
    @JvmStatic
    fun gotoCameraMessageCenter(activity: Activity?, devId: String?, extras: Bundle?) {
        if (activity == null || devId == null) return
        openSettings(activity, "com.calverex.smart.ipc.messagecenter.activity.IPCCameraMessageCenterActivity", devId, 0)
    }

    /**
     * The multi-camera panel. No page of the tree is that panel (its class is in no file), so it opens
     * nothing.
     */
    @JvmStatic
    fun gotoCameraMultiPanelActivity(activity: Activity?, devId: String?, roomId: String?, requestCode: Int, fromHome: Boolean, extras: Bundle?) {}

    /**
     * The camera's album on the phone (LocalPhotoOrVideoActivity): the pictures and videos its pages keep
     * in the camera's folders (CapacityFormatter), none of the phone's other albums.
     */
    @JvmStatic
    fun gotoLocalVideoPhoto(context: Context?, devId: String?, themeId: Int) {
        if (context == null || devId == null) return
        val intent = Intent().setClassName(context, "com.calverex.smart.ipc.localphotovideo.activity.LocalPhotoOrVideoActivity")
            .putExtra("extra_absolute_paths", arrayOf(CapacityFormatter.getPicturePath(devId), CapacityFormatter.getRecordPath(devId)))
            .putExtra("extra_album_names", arrayOf<String>())
        if (intent.resolveActivity(context.packageManager) == null) return
        context.startActivity(if (context is Activity) intent else intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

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

    private fun openSettings(activity: Context, page: String, devId: String?, themeId: Int, requestCode: Int = -1) {
        val intent = Intent().setClassName(activity, page).putExtra("extra_camera_uuid", devId)
        if (intent.resolveActivity(activity.packageManager) == null) return
        if (activity is Activity && requestCode >= 0) activity.startActivityForResult(intent, requestCode)
        else activity.startActivity(intent.addFlags(if (activity is Activity) 0 else Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * The camera settings page's destinations: a route named by the caller (with the camera's id as
     * "devId"), the device pages' routes (rename: dev_base_info, information: device_info), or the
     * tree's camera pages by class (a page this build does not declare opens nothing).
     */
    @JvmStatic
    fun gotoActivityWithDevId(context: Context, devId: String?, route: String) {
        Router.open(context, route, Bundle().apply { putString("devId", devId); putString("extra_camera_uuid", devId) })
    }

    @JvmStatic
    fun gotoActivity(context: Context, extras: Bundle, route: String) {
        Router.open(context, route, extras)
    }

    @JvmStatic
    fun gotoDeviceRename(context: Context, devId: String?) = gotoActivityWithDevId(context, devId, "dev_base_info")

    @JvmStatic
    fun gotoDeviceInfo(context: Context, devId: String?) = gotoActivityWithDevId(context, devId, "device_info")

    @JvmStatic
    fun gotoH5(url: String?) {
        Router.open(unnamed.AppContext.getContext(), "thingweb", Bundle().apply { putString("Uri", url) })
    }

    /** The talk mode row's page (message 1210 of the current settings page): its routed talk mode list. */
    @JvmStatic
    fun gotoBaseSetting(context: Context, devId: String?, themeId: Int) =
        openSettings(context, "com.calverex.smart.ipc.panelmore.activity.CameraTalkModeActivity", devId, themeId)

    @JvmStatic
    fun gotoCameraApPanel(context: Context, devId: String?, themeId: Int) =
        openSettings(context, "com.calverex.smart.ipc.ap.activity.CameraAPActivity", devId, themeId)

    @JvmStatic
    fun gotoCameraCloudDiskActivity(context: Context, devId: String?, themeId: Int) =
        openSettings(context, "com.calverex.smart.ipc.camera.clouddisk.activity.CameraCloudDiskActivity", devId, themeId)

    @JvmStatic
    @JvmOverloads
    fun gotoCameraMotionActivity(context: Context, devId: String?, themeId: Int, requestCode: Int = -1) =
        openSettings(context, "com.calverex.smart.ipc.panelmore.activity.CameraMotionMonitorActivity", devId, themeId, requestCode)

    @JvmStatic
    fun gotoOldCameraMotionActivity(context: Context, devId: String?, themeId: Int) =
        openSettings(context, "com.calverex.smart.ipc.old.panelmore.activity.MotionMonitorActivity", devId, themeId)

    @JvmStatic
    fun gotoCameraPresetPointActivity(context: Context, devId: String?) =
        openSettings(context, "com.calverex.smart.ipc.presetpoint.activity.CameraPresetPointActivity", devId, 0)

    @JvmStatic
    fun gotoCameraStationStorageActivity(context: Context, devId: String?) =
        openSettings(context, "com.calverex.smart.ipc.station.activity.CameraStationStorageManageActivity", devId, 0)

    @JvmStatic
    fun gotoCameraTimeZoneSettingActivity(context: Context, devId: String?) =
        openSettings(context, "com.calverex.smart.ipc.panelmore.activity.CameraTimeZoneSelectActivity", devId, 0)

    @JvmStatic
    fun gotoDoorbellRemoteUnlockActivity(context: Context, devId: String?) =
        openSettings(context, "com.calverex.smart.ipc.camera.doorbellpanel.activity.DoorbellRemoteUnlockActivity", devId, 0)

    @JvmStatic
    fun gotoFaceRecogition(context: Context, devId: String?, themeId: Int) =
        openSettings(context, "com.calverex.smart.ipc.recognition.activity.FaceRecognitionActivity", devId, themeId)

    @JvmStatic
    fun gotoIRNightVision(context: Context, devId: String?) =
        openSettings(context, "com.calverex.smart.ipc.panelmore.activity.CameraNightVisionModeActivity", devId, 0)

    @JvmStatic
    fun gotoWifiSwitch(context: Context, devId: String?, themeId: Int) =
        openSettings(context, "com.calverex.smart.camera.wifiswitch.activity.WifiSwitchActivity", devId, themeId)

    /** A gateway's sub-device opens its panel (a camera's: route camera_panel). */
    @JvmStatic
    fun gotoCameraTypeActivity(context: Context, devId: String?, uiType: String?, uiName: String?) {
        Router.open(context, "camera_panel", Bundle().apply { putString("extra_camera_uuid", devId) })
    }

    /** The gateway's sub-device search (route device_only_search_config_gw_sub, its gateway as gwId). */
    @JvmStatic
    fun gotoGWAddSubDevice(context: Context, devId: String?) {
        Router.open(context, "device_only_search_config_gw_sub", Bundle().apply { putString("gwId", devId) })
    }

    /** The camera's tap-to-run scenes and automations (the scene tab's page). */
    @JvmStatic
    fun gotoSceneManual(context: Context, devId: String?) = gotoActivityWithDevId(context, devId, "sceneHome")

    /** The camera's firmware update page (the OTA UI kit's), in the dark style for the dark theme (1). */
    @JvmStatic
    fun gotoOTAPanel(activity: Activity, devId: String?, themeId: Int) {
        OtaPageNavigator.openOtaPage(activity, devId, themeId == 1)
    }

    @JvmStatic
    fun gotoOTAPanel(context: Context, devId: String?, themeId: Int) {
        if (context is Activity) gotoOTAPanel(context, devId, themeId)
    }
}
