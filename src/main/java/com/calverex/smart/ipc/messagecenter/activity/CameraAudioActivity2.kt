/*
 * Plays an audio message that is identified by the inherited mediaId and mediaDeviceId, not by a
 * URL and key. onCreate binds the audio panel, wires the play button, then creates the presenter
 * and gives it mDevId through setDevId. Clicks, seeks and lifecycle calls go to the presenter, and
 * its ICameraAudioView callbacks update the button icon and the panel's progress and time text.
 */
package com.calverex.smart.ipc.messagecenter.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.messagecenter.videoplayer.VideoPlayerController
import com.calverex.smart.ipc.messagecenter.view.ICameraAudioView
import unnamed.ActivityCameraAudioBinding as ActivityCameraAudio2Binding
import unnamed.AudioMessagePresenter

class CameraAudioActivity2 : CameraMessageMediaActivity(), ICameraAudioView,
    VideoPlayerController.MediaPlayerControlImpl, View.OnClickListener {

    /**
     * The presenter is null until onCreate, so each call uses ?. and is skipped while it is null.
     */
    private var presenter: AudioMessagePresenter? = null
    private lateinit var audioBinding: ActivityCameraAudio2Binding

    private fun initAudioPanel() {
        viewBinding.playButton.visibility = View.VISIBLE
        viewBinding.playButton.setOnClickListener(this)
        audioBinding.root.visibility = View.VISIBLE
        audioBinding.audioControlView.setMediaControl(this)
    }

    private fun initPresenter() {
        // The device id is passed after construction, so the presenter has it before any click or
        // lifecycle call can arrive.
        presenter = AudioMessagePresenter(this, "", this, mediaId, mediaDeviceId)
        presenter?.setDevId(mDevId)
    }

    override fun showLoadingView() {
        viewBinding.playButton.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.camera_media_play)
        )
    }

    override fun seekTo(state: VideoPlayerController.SeekState?, progress: Int) {
        // Seeks reach the presenter only for states other than START.
        if (state != VideoPlayerController.SeekState.START) {
            presenter?.seekTo(progress)
        }
    }

    override fun onClick(v: View?) {
        // Each click passes the same mediaId and mediaDeviceId that the presenter was built with.
        presenter?.togglePlay(mediaId, mediaDeviceId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // audioBinding must be assigned before initAudioPanel, because it is lateinit.
        audioBinding = viewBinding.messageAudioPanel
        initAudioPanel()
        initPresenter()
    }

    override fun onDestroy() {
        presenter?.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        // The pause reaches the presenter before super.onPause; resume reaches it after
        // super.onResume.
        presenter?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    override fun updateVideoFrameInfo(videoFrameInfo: Map<String, Long>) {
        try {
            // A missing key throws into the catch below, leaving the panel as it was. For example,
            // duration 60000 and progress 15000 set the max to 60000 and show 15000 of 60000.
            val duration = videoFrameInfo["duration"]?.toInt() ?: throw IllegalStateException("")
            val progress = videoFrameInfo["progress"]?.toInt() ?: throw IllegalStateException("")
            audioBinding.audioControlView.setProgressMax(duration)
            audioBinding.audioControlView.updateProgress(progress, 0)
            audioBinding.audioControlView.updateTimeText(progress, duration)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun hideLoadingView() {
        viewBinding.playButton.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.camera_media_pause)
        )
    }

    override fun showCloudStatus(bean: CloudStatusBean?) {

    }

    override fun onDeleteConfirmed(id: String) {
        // The confirmed id is wrapped in a one-element list for the presenter's batch delete.
        presenter?.deleteMessages(listOf(id))
    }
}
