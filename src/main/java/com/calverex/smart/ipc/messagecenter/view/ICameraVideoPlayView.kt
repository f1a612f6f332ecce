package com.calverex.smart.ipc.messagecenter.view

import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean
import com.calverex.smart.ipc.messagecenter.videoplayer.VideoPlayerController.PlayAction
import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerBean

/** A camera message's video page, as its presenter (VideoPresenter) drives it. */
interface ICameraVideoPlayView {
    fun updatePlayAction(playState: PlayAction?)

    fun showControls() {}

    fun showPlaybackControls()

    fun showLoading()

    fun showProgress(pos: Int)

    fun hideLoading()

    fun checkDevId()

    fun onPlayFinished()

    fun onPlayStarted()

    /** "duration" and "progress" of the video played (milliseconds). */
    fun showDayTimeline(videoFrameInfo: MutableMap<String, Long>?)

    fun showCloudBanner(bean: CameraCloudBannerBean?)

    fun showCloudStatus(bean: CloudStatusBean?)

    /** A download starts: the page shows its progress (hideControls, as both pages name it). */
    fun startDownloadWithProgress(id: String?) {
        hideControls()
    }

    fun showDownloadProgress(pos: Int)

    fun hideControls()

    /** The video could not be played: a progress dialog still up is closed. */
    fun onPlayError() {}

    /** The video's sound is on (true) or off. */
    fun updateSoundState(playState: Boolean) {}

    /** The page's message was removed. */
    fun deleteMessage(msgId: String?)

    /** A removal the cloud refused. */
    fun showMessageToast()
}
