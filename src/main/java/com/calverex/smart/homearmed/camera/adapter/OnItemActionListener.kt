package com.calverex.smart.homearmed.camera.adapter

import com.calverex.smart.homearmed.camera.bean.CameraQuickOperaItem
import com.calverex.smart.homearmed.camera.bean.HomeCameraBean
import com.calverex.smart.homearmed.camera.bean.HomeCameraPreviewStatus
import com.calverex.smart.homearmed.camera.proxy.bean.HomeCameraManager
import com.calverex.smart.ipc.panel.api.AbsCameraFloatWindowService
import com.calverex.smart.sdk.bean.DeviceBean
import unnamed.CameraListViewHolder

/**
 * What a camera card's holder asks of the camera list: the list's actions (the first group), and
 * the holder's requests made of them (the second group).
 */
interface OnItemActionListener {
    fun onStopOtherCameras(devId: String)

    fun openFloatWindow(holder: CameraListViewHolder, callback: AbsCameraFloatWindowService.Callback)

    fun isPlayingInFloatWindow(holder: CameraListViewHolder): Boolean

    fun canOpenFloatWindow(holder: CameraListViewHolder): Boolean

    fun onStopPlay()

    fun getCameraManager(devId: String): HomeCameraManager?

    fun onQuickOperaItemClick(cameraBean: HomeCameraBean?, operaItem: CameraQuickOperaItem)

    fun onEnterPanel(deviceBean: DeviceBean)

    fun onStartPlay(position: Int, holder: CameraListViewHolder)

    /** The play button was tapped. */
    fun onPlayClick() {}

    /** One camera plays at a time: the others stop, then this one starts. */
    fun startPlay(position: Int, holder: CameraListViewHolder) {
        val devId = holder.cameraBean?.devId ?: return
        onStopOtherCameras(devId)
        onStartPlay(position, holder)
    }

    /** True while the holder's preview is starting (its cover still shows). */
    fun isPreviewing(holder: CameraListViewHolder): Boolean {
        val devId = holder.cameraBean?.devId ?: return false
        return getCameraManager(devId)?.previewState == HomeCameraPreviewStatus.DOING
    }

    fun onPreviewStarted(devId: String) {}

    /** Moves the holder's camera to the float window; [result] tells whether it opened. */
    fun requestFloatPlay(holder: CameraListViewHolder, result: (Boolean) -> Unit) {
        if (!canOpenFloatWindow(holder)) {
            result(false)
            return
        }
        openFloatWindow(holder) { result(it) }
    }

    fun onQuickOperaLongClick(cameraBean: HomeCameraBean?, operaItem: CameraQuickOperaItem) {
        onQuickOperaItemClick(cameraBean, operaItem)
    }

    fun isFloatPlayEnabled(holder: CameraListViewHolder): Boolean =
        canOpenFloatWindow(holder) && !isPlayingInFloatWindow(holder)

    /** The holder's camera plays alone (full mask, no play or mute button). */
    fun isSingleCameraPlay(holder: CameraListViewHolder): Boolean = false
}
