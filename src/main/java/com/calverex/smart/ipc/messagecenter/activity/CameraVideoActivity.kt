/*
 * Plays back a recorded camera video and downloads it, driving a VideoPresenter from the screen's
 * lifecycle and controls. onCreate sets up the views, then builds the presenter from the device id
 * in the intent, then creates the video view, which hands its player to the presenter once it
 * exists. The presenter reports back through ICameraVideoPlayView to update the play buttons, the
 * timeline and the download dialog. Play/pause taps, the seek bar and the action views call into
 * the presenter with mediaId and mediaDeviceId. A progress dialog and a delayed default-progress
 * runnable are shared between the download callbacks and are released in onDestroy.
 */
package com.calverex.smart.ipc.messagecenter.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean
import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.messagecenter.videoplayer.VideoPlayerController
import com.calverex.smart.ipc.messagecenter.videoplayer.VideoPlayerController.PlayAction
import com.calverex.smart.ipc.messagecenter.videoplayer.VideoPlayerController.SeekState
import com.calverex.smart.ipc.messagecenter.view.ICameraVideoPlayView
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.smart.ipc.panel.api.dialog.IProgressDialog
import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerBean
import unnamed.CameraConfigManager
import unnamed.DialogManager
import unnamed.FlipMode
import unnamed.MessageVideoPanelBinding
import unnamed.VideoPresenter

class CameraVideoActivity: BaseCameraMediaActivity(), View.OnClickListener, VideoPlayerController.MediaPlayerControlImpl, ICameraVideoPlayView {

    /**
     * Assigned once in initPresenter during onCreate and read by nearly every callback below.
     */
    private var presenter: VideoPresenter? = null
    /**
     * Total length used by the seek bar; starts from the "playDuration" extra (0 if absent) and is
     * replaced by the "duration" entry passed to showDayTimeline.
     */
    private var playDuration: Int = 0
    private var progressDialog: IProgressDialog? = null
    private lateinit var videoBinding: MessageVideoPanelBinding
    /**
     * Set only in onPause when playback was running, so onResume resumes only videos that were
     * playing, then clears it.
     */
    private var wasPlayingBeforePause = false
    /**
     * Kept as one instance so showDownloadProgress and onDestroy can cancel exactly the callback
     * posted in startDownloadWithProgress.
     */
    private val defaultProgressRunnable = Runnable { showDefaultDownloadProgress() }

    private val viewCallback = object : AbsVideoViewCallback() {
        // Called once the view created by createVideoView is ready; the object is cast to
        // IRegistorIOTCListener and given to the presenter as its player.
        override fun onCreated(view: Any?) {
            presenter?.attachPlayer(view as IRegistorIOTCListener?)
        }
    }

    /**
     * The center overlay shows only for PAUSE, so PLAY, null or any other state hides it; every
     * state other than PLAY shows the play icon.
     */
    override fun updatePlayAction(playState: PlayAction?) {
        if (playState == PlayAction.PLAY) {
            binding.playPauseButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.camera_media_pause))
            videoBinding.loadingView.setState(2, null)
        } else {
            binding.playPauseButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.camera_media_play))
        }
        videoBinding.centerPlayView.visibility = if (playState == PlayAction.PAUSE) View.VISIBLE else View.GONE
    }

    override fun showControls() {
        TODO("Not yet implemented")
    }

    /**
     * Resets the controller and shows both play affordances in their not-playing form.
     */
    override fun showPlaybackControls() {
        videoBinding.videoController.reset()
        binding.playPauseButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.camera_media_play))
        videoBinding.centerPlayView.visibility = View.VISIBLE
    }

    override fun showLoading() {
    }

    override fun showProgress(pos: Int) {
        TODO("Not yet implemented")
    }

    override fun hideLoading() {
        TODO("Not yet implemented")
    }

    override fun checkDevId() {
    }

    fun setControlsEnabled(playState: Boolean) {
    }

    /**
     * Restarts from position 0 only when both ids are non-empty; the center overlay is hidden in
     * either case.
     */
    override fun onPlayFinished() {
        if (!TextUtils.isEmpty(mediaId) && !TextUtils.isEmpty(mediaDeviceId)) {
            videoBinding.loadingView.setState(1, getString(R.string.video_loading))
            presenter?.startPlay(mediaId, 0, mediaDeviceId)
        }
        videoBinding.centerPlayView.visibility = View.GONE
    }

    /**
     * A seek drag proceeds in two steps. For example, dropping the thumb at 45 with playDuration
     * 120 restarts play at 45 and shows 45 of 120 at once. A null state does nothing.
     */
    override fun seekTo(state: SeekState?, progress: Int) {
        when (state) {
            SeekState.START -> {
                if (presenter?.isPlaying!!) {
                    presenter?.pause()
                }
                videoBinding.loadingView.setState(1, getString(R.string.video_loading))
            }

            SeekState.END -> {
                presenter?.startPlay(mediaId, progress, mediaDeviceId)
                videoBinding.videoController.updateTime(progress, playDuration)
            }

            else -> {
            }
        }
    }

    /**
     * Reads the "duration" and "progress" keys. If "duration" is present but "progress" is
     * missing, playDuration is still updated before the exception is caught and logged, and the
     * controller keeps its old values.
     */
    override fun showDayTimeline(videoFrameInfo: MutableMap<String, Long>?) {
        videoFrameInfo ?: return
        try {
            playDuration = videoFrameInfo["duration"]!!.toInt()
            val progress = videoFrameInfo["progress"]!!.toInt()
            videoBinding.videoController.setProgressMax(playDuration)
            videoBinding.videoController.setProgress(progress, 0)
            videoBinding.videoController.updateTime(progress, playDuration)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showCloudBanner(bean: CameraCloudBannerBean?) {
    }

    override fun showCloudStatus(bean: CloudStatusBean?) {
    }

    /**
     * hideControls creates and shows the dialog first, so the fallback posted here has a dialog to
     * update.
     */
    override fun startDownloadWithProgress(id: String?) {
        hideControls()
        // Posted on a view so it runs on the UI thread. After 2000 ms the progress is set to 30,
        // unless a real progress value has been reported first.
        videoBinding.centerPlayView.postDelayed(
            defaultProgressRunnable, 2000
        )
    }

    /**
     * A real report cancels any pending fallback so a later 30 cannot overwrite it. Before the
     * dialog exists, the value is dropped.
     */
    override fun showDownloadProgress(pos: Int) {
        videoBinding.centerPlayView.removeCallbacks(defaultProgressRunnable)
        progressDialog?.setProgress(pos, "")
    }

    private fun showDefaultDownloadProgress() {
        showDownloadProgress(30)
    }

    override fun onPlayStarted() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    /**
     * Builds a new progress dialog and shows it, replacing the stored reference. The cancel button
     * asks the presenter to cancel the download, and the listener returns true for every click
     * type.
     */
    override fun hideControls() {
        progressDialog = DialogManager.getInstance().getProgressDialog(
            this,
            getString(R.string.download_progress_title),
            false,
            false,
            false
        ) { _: DialogBuilder?, click: DialogBuilder.CLICK? ->
            if (click == DialogBuilder.CLICK.TYPE_CANCEL) {
                presenter?.cancelDownload()
            }
            true
        }
        progressDialog?.show()
    }

    override fun onClick(v: View?) {
        onPlayPauseClicked()
    }

    /**
     * The checks run in order: a running video pauses, a finished one restarts from the start
     * through onPlayFinished, and anything else resumes.
     */
    fun onPlayPauseClicked() {
        if (presenter?.isPlaying!!) {
            presenter?.pause()
        } else if (presenter?.isPlayFinished()!!) {
            onPlayFinished()
        } else {
            presenter?.resume()
        }
    }

    /**
     * The order matters. videoBinding must be set before initViews, and initPresenter must run
     * before initVideoPlayer, which creates the video view only when presenter is non-null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoBinding = binding.messageVideoPanel
        videoBinding.root.visibility = View.VISIBLE
        initViews()
        initPresenter()
        initVideoPlayer()
    }

    private fun initViews() {
        binding.playPauseButton.visibility = View.GONE
        binding.playPauseButton.setOnClickListener(this)
        videoBinding.centerPlayView.setOnClickListener(this)
        playDuration = intent.getIntExtra("playDuration", 0)
    }

    private fun initVideoPlayer() {
        videoBinding.videoController.visibility = View.GONE
        videoBinding.videoController.setMediaControl(this)
        videoBinding.videoView.setViewCallback(viewCallback)
        adjustVideoLayout(videoBinding.cameraVideoRl)
        presenter?.let {
            videoBinding.videoView.createVideoView(it.getSdkProvider())
        }
        binding.primaryActionView.setOnClickListener { view: View ->
            presenter?.onPrimaryAction(mediaId, mediaDeviceId)
        }
        binding.secondaryActionView.setOnClickListener { view: View ->
            presenter?.onSecondaryAction(mediaId, mediaDeviceId)
        }
    }

    // A video rotated by 90 or 270 degrees takes the full parent height
    private fun adjustVideoLayout(view: View) {
        // When useDeviceFlip is set, the device's configured flip mode overrides the
        // "ipc_player_flip" extra.
        var flip = intent.getStringExtra("ipc_player_flip")
        if (useDeviceFlip) {
            flip = CameraConfigManager.getFlipMode(mDevId).dpValue
        }
        if (FlipMode.ROTATE90.dpValue == flip || FlipMode.ROTATE270.dpValue == flip) {
            val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            view.setLayoutParams(layoutParams)
        }
    }

    private fun initPresenter() {
        // "extra_camera_uuid" takes precedence. "devId" is read only when it is null or empty, and
        // the presenter gets an empty string when both are absent.
        mDevId = intent.getStringExtra("extra_camera_uuid")
        if (TextUtils.isEmpty(mDevId)) {
            mDevId = intent.getStringExtra("devId")
        }
        presenter = VideoPresenter(this, mDevId ?: "", this)
    }


    override fun onDestroy() {
        // Cancels the pending fallback and closes the dialog before the base teardown, so neither
        // outlives the activity. Playback is then stopped before the presenter is destroyed.
        videoBinding.centerPlayView.removeCallbacks(defaultProgressRunnable)
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroy()
        presenter?.stopPlay()
        presenter?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The presenter is told about the pause before isPlaying is checked and playback is
        // paused.
        presenter?.onPause()
        if (presenter?.isPlaying!!) {
            wasPlayingBeforePause = true
            presenter?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
        if (wasPlayingBeforePause) {
            presenter?.resume()
            wasPlayingBeforePause = false
        }
    }

    companion object
}
