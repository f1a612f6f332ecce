/*
 * Plays an audio message in the inherited media screen. It shows the play button and audio panel,
 * builds an AudioMessagePresenter from the inherited playUrl and encryptKey, and passes clicks,
 * seeks and lifecycle calls to that presenter. The presenter answers through the ICameraAudioView
 * callbacks, which swap the button icon and move the panel's progress bar and time text.
 */
package com.calverex.smart.ipc.messagecenter.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.messagecenter.videoplayer.VideoPlayerController
import com.calverex.smart.ipc.messagecenter.view.ICameraAudioView
import unnamed.ActivityCameraAudioBinding
import unnamed.AudioMessagePresenter

class CameraAudioActivity : BaseCameraMediaActivity(), ICameraAudioView,
    VideoPlayerController.MediaPlayerControlImpl, View.OnClickListener {

    /**
     * This is created only in onCreate, so every use is a safe call that does nothing while it is
     * null.
     */
    private var presenter: AudioMessagePresenter? = null
    private lateinit var audioBinding: ActivityCameraAudioBinding

    private fun initPresenter() {
        presenter = AudioMessagePresenter(this, "", this, playUrl, encryptKey)
    }

    private fun initAudioPanel() {
        binding.playButton.visibility = View.VISIBLE
        binding.playButton.setOnClickListener(this)
        audioBinding.root.visibility = View.VISIBLE
        audioBinding.audioControlView.setMediaControl(this)
    }

    override fun showLoadingView() {
        binding.playButton.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.camera_media_play)
        )
    }

    override fun seekTo(state: VideoPlayerController.SeekState?, progress: Int) {
        // A drag's START state is ignored, so the presenter seeks only on the states that follow
        // it.
        if (state != VideoPlayerController.SeekState.START) {
            presenter?.seekTo(progress)
        }
    }

    override fun onClick(v: View?) {
        presenter?.togglePlay(playUrl, encryptKey)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // audioBinding is lateinit, so it must be set here before initAudioPanel reads it.
        audioBinding = binding.messageAudioPanel
        initAudioPanel()
        initPresenter()
    }

    override fun onDestroy() {
        presenter?.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        // The presenter pauses before the activity does, and in onResume it resumes only after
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
            // If either key is missing, the throw is caught below and the panel stays unchanged;
            // toInt narrows the Long values. For example, duration 90000 with progress 30000 sets
            // the max to 90000 and shows 30000 of 90000.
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
        binding.playButton.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.camera_media_pause)
        )
    }

    override fun removeMessage(id: String) {
        this.presenter?.deleteMessages(listOf(id))
    }
}
