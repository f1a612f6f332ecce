package com.calverex.smart.camera.panelimpl.binocular.data.model

import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackView
import unnamed.PlayBackPresenter

/**
 * One lens of a binocular camera (a sub-device of the camera; its recordings are on the camera's SD card) and its
 * SD card playback: the lens's own playback presenter, whose play states go to the lens's monitor and whose other
 * results go to the page's view model (host).
 */
class BinocularSubCamPlaybackModel(val devId: String, host: IPlayBackView) : IPlayBackView by host {
    val presenter = PlayBackPresenter(devId)

    /** Whether the page's snapshot, recording and sound act on this lens (its monitor is selected). */
    var selected = false

    /** The lens's last play state (null before the first). */
    var videoPlayStatus: VideoPlayStatus? = null
        private set

    /** Told each play state of the lens (its monitor). */
    var onVideoPlayStatus: ((VideoPlayStatus?) -> Unit)? = null

    init {
        presenter.attachView(this)
    }

    override fun onPlayVideoStatus(status: VideoPlayStatus) {
        videoPlayStatus = status
        onVideoPlayStatus?.invoke(status)
    }
}
