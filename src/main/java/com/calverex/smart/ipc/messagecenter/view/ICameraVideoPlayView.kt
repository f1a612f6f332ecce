package com.calverex.smart.ipc.messagecenter.view

import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean
import com.calverex.smart.ipc.messagecenter.videoplayer.VideoPlayerController.PlayAction
import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerBean

/** A camera message's video page, as its presenter (VideoPresenter) drives it. */
interface ICameraVideoPlayView {
    fun updatePlayAction(playState: PlayAction?)

    fun showControls()

    fun showPlaybackControls()

    fun showLoading()

    fun showProgress(pos: Int)

    fun hideLoading()

    fun checkDevId()

    fun setControlsEnabled(playState: Boolean)

    fun onPlayFinished()

    fun onPlayStarted()

    /** "duration" and "progress" of the video played (milliseconds). */
    fun showDayTimeline(videoFrameInfo: MutableMap<String, Long>?)

    fun showCloudBanner(bean: CameraCloudBannerBean?)

    fun showCloudStatus(bean: CloudStatusBean?)

    fun startDownloadWithProgress(id: String?)

    fun showDownloadProgress(pos: Int)

    fun hideControls()
}
