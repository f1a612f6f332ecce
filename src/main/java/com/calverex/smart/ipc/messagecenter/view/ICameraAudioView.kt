package com.calverex.smart.ipc.messagecenter.view

import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean
import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerBean

/**
 * Operations an audio message screen exposes: showing or hiding loading, taking video frame info
 * keyed by string, deleting a message by id, closing, showing a toast, and showing cloud status
 * and banner data.
 */
interface ICameraAudioView {

    fun showLoadingView()

    fun hideLoadingView()

    fun updateVideoFrameInfo(videoFrameInfo: Map<String, Long>)

    fun deleteMessage(msgId: String?)

    fun finishActivity()

    fun showMessageToast()

    fun showCloudStatus(savingBean: CloudStatusBean?)

    fun showCloudBanner(bean: CameraCloudBannerBean?)
}
