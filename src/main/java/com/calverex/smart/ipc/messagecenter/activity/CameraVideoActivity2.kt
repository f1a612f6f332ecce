/*
 * Plays a camera message video clip and keeps its on-screen controls in step with the playback
 * state. onCreate makes the OrientationHelper, reads the duration and device id from the intent,
 * and builds a VideoPresenter that loads the device and queries its cloud status. It then binds
 * the views, and the presenter reports back through the ICameraVideoPlayView and media-control
 * overrides to switch icons, progress, the timeline and the download overlay. Private flags such
 * as isAudioOn, isCloudGenerating, isAnimating and wasPlayingOnPause carry state between click
 * handlers, presenter callbacks and lifecycle methods. Order matters in onCreate: initViews reads
 * the presenter and orientationHelper, so both must exist before it runs.
 */
package com.calverex.smart.ipc.messagecenter.activity

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean
import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback
import com.calverex.smart.camera.utils.RXClickUtils
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.messagecenter.videoplayer.VideoPlayerController
import com.calverex.smart.ipc.messagecenter.view.ICameraVideoPlayView
import com.calverex.smart.ipc.panel.api.AbsCameraFloatWindowService
import com.calverex.smart.ipc.panel.api.base.utils.LargeScreenUtil
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.smart.ipc.panel.api.dialog.IProgressDialog
import unnamed.CameraConfigManager
import unnamed.CloudUtils
import unnamed.DialogManager
import unnamed.FlipMode
import unnamed.LayoutVideoPanelBinding
import unnamed.CameraLogger
import unnamed.OrientationHelper
import unnamed.ServiceManager
import unnamed.VideoPresenter

/**
 * Acts both as the view the presenter drives and as the media control for the video controller, so
 * seek and play requests from the controller land here.
 */
class CameraVideoActivity2 : CameraMessageMediaActivity(), View.OnClickListener, VideoPlayerController.MediaPlayerControlImpl, ICameraVideoPlayView {
    private lateinit var videoBinding: LayoutVideoPanelBinding
    /**
     * Set only when onPause actually paused a playing video, so onResume restarts playback only in
     * that case and then clears the flag.
     */
    private var wasPlayingOnPause = false
    /**
     * One guard shared by every playAni call: while a started animation is between its start and
     * end callbacks, further animation requests are skipped and their target visibility is not
     * applied.
     */
    private var isAnimating = false
    /**
     * Passed to every play and resume call so the sound state survives restarts; it starts false
     * and changes only through onMuteClick.
     */
    private var isAudioOn = false
    /**
     * Starts from the "playDuration" extra and is replaced by the "duration" value of each
     * timeline update.
     */
    private var videoDuration = 0
    private var orientationHelper: OrientationHelper? = null
    /**
     * Set by isRecentMessage and never cleared in this class, so onPlayFinished stops restarting
     * playback for the rest of the activity's life.
     */
    private var isCloudGenerating = false
    private var presenter: VideoPresenter? = null
    private var cameraFloatWindowService: AbsCameraFloatWindowService? = null
    private var progressDialog: IProgressDialog? = null


    /**
     * onCreated hands the created video view to the presenter as an IRegistorIOTCListener; the
     * cast fails if the view is not one.
     */
    private val videoViewCallback = object : AbsVideoViewCallback() {
        override fun onCreated(view: Any?) {
            presenter?.bindVideoView(view as IRegistorIOTCListener?)
        }

        override fun videoViewClick() {
            super.videoViewClick()
            onVideoAreaClicked()
        }
    }


    /**
     * Only the share and download buttons are affected; play and mute buttons are handled
     * separately by the play callbacks.
     */
    private fun setControlsEnabled(enable: Boolean) {
        setViewEnabledAlpha(viewBinding.shareButton, enable)
        setViewEnabledAlpha(viewBinding.downloadButton, enable)
    }

    /**
     * A disabled view is dimmed to half opacity as well as made unclickable; a null view is
     * ignored.
     */
    private fun setViewEnabledAlpha(view: View?, enable: Boolean) {
        if (enable) {
            view?.isEnabled = true
            view?.alpha = 1.0f
        } else {
            view?.isEnabled = false
            view?.alpha = 0.5f
        }
    }

    /**
     * Needs the presenter from initPresenter; without it no video view is created and the mute
     * icon falls back to the mute drawable.
     */
    private fun initViews() {
        videoBinding.videoController.setMediaControl(this)
        videoBinding.videoView.setViewCallback(videoViewCallback)
        applyFlipLayout(videoBinding.cameraVideoRl)
        presenter?.let { presenter ->
            presenter.getSdkProvider()?.let {
                videoBinding.videoView.createVideoView(it)
            }
        }

        // share
        val showShare = intent.getBooleanExtra("showShare", true)
        // The "showShare" extra defaults to true, so the share button shows unless the caller
        // turns it off.
        viewBinding.shareButton.visibility = if (showShare) View.VISIBLE else View.GONE
        viewBinding.shareButton.setOnClickListener { onShareClick(it) }


        // download
        viewBinding.downloadButton.visibility = View.VISIBLE
        viewBinding.downloadButton.setOnClickListener { onDownloadClick(it) }


        // fullscreen
        updateFullscreenUi()
        videoBinding.fullscreenButton.setOnClickListener { onFullscreenClick(it) }
        // Tablets never get the fullscreen toggle, even though updateFullscreenUi still sets its
        // icon.
        if (LargeScreenUtil.isPad()) {
            videoBinding.fullscreenButton.visibility = View.GONE
        }
        
        
        // mute
        updateMuteIcon(presenter?.isSoundOn())
        videoBinding.muteButton.setOnClickListener { onMuteClick(it) }

        
        // cloud
        setCloudButtonVisibility(View.VISIBLE)
        videoBinding.cloudButton.setOnClickListener { onSaveClick(it) }
        // An empty listener makes the generating overlay consume taps, so clicks don't fall
        // through to the controls beneath it.
        videoBinding.cloudGeneratingLayout.setOnClickListener { onNoOpClick(it) }
        videoBinding.cancelDownloadButton.setOnClickListener { onCancelDownloadClick(it) }
    }

    private fun onShareClick(view: View?) {
        presenter?.share(mediaId, mediaDeviceId)
    }

    private fun onDownloadClick(view: View?) {
        presenter?.download(mediaId, mediaDeviceId)
    }

    private fun onFullscreenClick(view: View?) {
        if (orientationHelper?.isPortrait() == true) {
            switchToLandscape()
        } else {
            switchToPortrait()
        }
    }

    /**
     * The toggle is decided by the presenter's current sound state, not by isAudioOn, and
     * isAudioOn is then updated to match the new state.
     */
    private fun onMuteClick(view: View?) {
        if (true == presenter?.isSoundOn()) {
            presenter?.closeSound()
            isAudioOn = false
        } else {
            presenter?.openSound()
            isAudioOn = true
        }
    }

    /**
     * Without a cloud status there is nothing to open, so a toast is shown instead. The message
     * timestamp defaults to 0 and is passed on as an Int.
     */
    private fun onSaveClick(view: View?) {
        if (cloudStatus == null) {
            showToast(R.string.Rb)
            return
        }
        val messageTs = intent.getLongExtra("message_media_date", 0)
        cloudVideoAccessor?.openCloudPlayback(
            this,
            mDevId,
            cloudStatus,
            messageTs.toInt()
        )
    }

    private fun onNoOpClick(view: View?) {}
    /**
     * After cancelling, onPlayStarted is reused to hide the download progress overlay.
     */
    private fun onCancelDownloadClick(view: View?) {
        presenter?.cancelDownload()
        onPlayStarted()
    }

    private fun initPlayControls() {
        videoBinding.playButton.setOnClickListener(this)
        videoBinding.centerPlayButton.setOnClickListener(this)
        // A missing "playDuration" extra leaves the duration at 0 until a timeline update supplies
        // one.
        videoDuration = intent.getIntExtra("playDuration", 0)
    }

    private fun isCloudEnabled(): Boolean = CloudUtils.isCloudSupported()

    /**
     * Both the play button and the center play button share this handler.
     */
    override fun onClick(v: View?) {
        onPlayPauseClick()
    }

    /**
     * Retry from the error state restarts playback from the beginning through onPlayFinished.
     */
    private fun onRetryClick(view: View?) {
        onPlayFinished()
    }


    /**
     * For messages, the device's stored flip config overrides the intent extra. A 90 or 270 degree
     * rotation stretches the video container to full height, which requires the view's layout
     * params to be ConstraintLayout params or the cast throws.
     */
    private fun applyFlipLayout(view: View) {
        var flipMode: String? = intent.getStringExtra("ipc_player_flip")
        if (isFromMessage) {
            val config = CameraConfigManager.getFlipMode(mDevId)
            flipMode = config.getDpValue()
        }
        if (FlipMode.ROTATE90.dpValue == flipMode
            || FlipMode.ROTATE270.dpValue == flipMode
        ) {
            val viewLp = view.layoutParams
            val mlp =
                viewLp as ConstraintLayout.LayoutParams
            mlp.height = ConstraintLayout.LayoutParams.MATCH_PARENT
            view.layoutParams = mlp
        }
    }

    /**
     * If orientationHelper is null the landscape branch runs. In portrait the cloud button is
     * re-shown only while the control bar is visible and the device is not an NVR or DVR.
     */
    private fun updateFullscreenUi() {
        if (orientationHelper?.isPortrait() == true) {
            videoBinding.fullscreenButton.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.camera_message_fullscreen
                )
            )
            if (videoBinding.controlBar.visibility == View.VISIBLE) {
                if (isNvrOrDvr(mDevId) == false) {
                    setCloudButtonVisibility(View.VISIBLE)
                } else {
                    setCloudButtonVisibility(View.GONE)
                }
            }
            viewBinding.bottomLayout.visibility = View.VISIBLE
            viewBinding.infoLayout.visibility = View.VISIBLE
        } else {
            videoBinding.fullscreenButton.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.camera_message_exit_fullscreen
                )
            )
            setCloudButtonVisibility(View.GONE)
            viewBinding.bottomLayout.visibility = View.GONE
            viewBinding.infoLayout.visibility = View.GONE
        }
    }

    /**
     * Looks the service up once through ServiceManager and caches it; a null result is retried on
     * the next call.
     */
    private fun getCameraFloatWindowService(): AbsCameraFloatWindowService? {
        if (null == cameraFloatWindowService) {
            cameraFloatWindowService = ServiceManager.getInstance().findService(AbsCameraFloatWindowService::class.java.name) as AbsCameraFloatWindowService?
        }
        return cameraFloatWindowService
    }

    /**
     * The requested visibility is applied only when cloud support is on and the device supports
     * cloud storage; otherwise the button is always GONE.
     */
    private fun setCloudButtonVisibility(visibility: Int) {
        val bCloudStorage = ThingIPCSdk.getCloud()?.isSupportCloudStorage(mDevId) ?: false
        val bCloudOpen: Boolean = isCloudEnabled()
        if (bCloudOpen && bCloudStorage) {
            videoBinding.cloudButton.visibility = visibility
        } else {
            videoBinding.cloudButton.visibility = View.GONE
        }
    }

    /**
     * Toggles the overlays based on the control bar: the top bar goes GONE while the control bar
     * goes INVISIBLE and keeps its layout space. The cloud button is animated only in portrait.
     */
    private fun onVideoAreaClicked() {
        var isPortrait: Boolean? = orientationHelper?.isPortrait()
        if (videoBinding.controlBar.visibility == View.VISIBLE) {
            //fadeOut
            playAni(viewBinding.topBar, View.GONE, R.anim.k)
            if (isPortrait == true && isCloudEnabled()) {
                playAni(videoBinding.cloudButton, View.GONE, R.anim.h)
            }
            playAni(videoBinding.controlBar, View.INVISIBLE, R.anim.h)
        } else {
            //fadeIn
            playAni(viewBinding.topBar, View.VISIBLE, R.anim.g)
            if (isPortrait == true && isCloudEnabled()) {
                playAni(videoBinding.cloudButton, View.VISIBLE, R.anim.a)
            }
            playAni(videoBinding.controlBar, View.VISIBLE, R.anim.a)
        }
    }

    /**
     * The device id comes from "extra_camera_uuid", falling back to "devId"; if both are missing
     * the presenter receives an empty string.
     */
    private fun initPresenter() {
        mDevId = intent.getStringExtra("extra_camera_uuid")
        if (TextUtils.isEmpty(mDevId)) {
            mDevId = intent.getStringExtra("devId")
        }
        presenter = VideoPresenter(this, mDevId ?: "", this).apply {
            initDevice(mDevId)
            queryCloudStatus(mDevId)
        }
    }

    /**
     * Only a cancel click aborts the save; returning true lets the dialog handle every click as
     * consumed.
     */
    private fun onProgressDialogClick(builder: DialogBuilder?, click: DialogBuilder.CLICK?): Boolean {
        if (click == DialogBuilder.CLICK.TYPE_CANCEL) {
            presenter?.cancelSave()
        }
        return true
    }

    /**
     * The timestamp is read as seconds, so it is multiplied by 1000. For example, 1000 becomes
     * 1,000,000 ms, and at a current time of 1,090,000 ms the diff is 90,000, which is within
     * 120,000. That makes the message recent: controls lock and the generating overlay shows.
     */
    private fun isRecentMessage(): Boolean {
        val messageTs = intent.getLongExtra("message_media_date", 0)
        if (messageTs.toInt() != 0) {
            val diff = System.currentTimeMillis() - messageTs * 1000
            if (diff <= 2 * 60 * 1000) {
                isCloudGenerating = true
                setControlsEnabled(false)
                videoBinding.cloudGeneratingLayout.visibility = View.VISIBLE
                playAni(videoBinding.controlBar, View.INVISIBLE, R.anim.h)
                return true
            }
        }
        return false
    }

    /**
     * A true value shows the unmute drawable and anything else, null included, shows the mute
     * drawable.
     */
    private fun updateMuteIcon(mute: Boolean?) {
        if (true == mute) {
            videoBinding.muteButton.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.camera_message_unmute
                )
            )
        } else {
            videoBinding.muteButton.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.camera_message_mute
                )
            )
        }
    }

    /**
     * The target visibility is applied only in onAnimationEnd, so a view whose animation was
     * skipped by the isAnimating guard keeps its old visibility.
     */
    private fun playAni(targetView: View?, targetVisibility: Int, aniResId: Int) {
        val animation = AnimationUtils.loadAnimation(this, aniResId)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                isAnimating = true
            }

            override fun onAnimationEnd(animation: Animation) {
                targetView?.visibility = targetVisibility
                isAnimating = false
                animation.cancel()
                targetView?.clearAnimation()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        if (!isAnimating) {
            targetView?.startAnimation(animation)
        }
    }

    /**
     * Despite its name, this shows the progress dialog, and it returns early if one is already
     * showing so no duplicate is stacked. Cancelling the dialog goes to cancelSave.
     */
    override fun hideLoading() {
        if (progressDialog?.isShowing == true) {
            return
        }
        progressDialog = DialogManager.getInstance().getProgressDialog(
            this,
            getString(R.string.d),
            false,
            false,
            false
        ) { builder, click -> onProgressDialogClick(builder, click) }
        progressDialog?.show()
    }

    /**
     * In landscape, the request is consumed by returning to portrait and reporting true; in
     * portrait the base class decides.
     */
    override fun isPreviewBlocked(): Boolean {
        if (orientationHelper?.isPortrait() == false) {
            switchToPortrait()
            return true
        }
        return super.isPreviewBlocked()
    }

    /**
     * PLAY re-enables the play button that seekTo and onPlayFinished disable. PLAY and RESUME show
     * the pause icon and enable mute, and every other action shows the play icon and disables
     * mute.
     */
    override fun updatePlayAction(playState: VideoPlayerController.PlayAction?) {
        if (playState == VideoPlayerController.PlayAction.PLAY) {
            setViewEnabledAlpha(videoBinding.playButton, true)
        }

        if (playState == VideoPlayerController.PlayAction.PLAY
            || playState == VideoPlayerController.PlayAction.RESUME
        ) {
            videoBinding.playButton.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.camera_media_pause
                )
            )
            videoBinding.stateView.setState(2, null)
            setViewEnabledAlpha(videoBinding.muteButton, true)
        } else {
            videoBinding.playButton.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.camera_media_play
                )
            )
            setViewEnabledAlpha(videoBinding.muteButton, false)
        }
        // The center play button appears only for PAUSE.
        videoBinding.centerPlayButton.visibility =
            if (playState == VideoPlayerController.PlayAction.PAUSE) View.VISIBLE else View.GONE
        setControlsEnabled(true)
    }

    /**
     * Puts the controller back to zero out of the current videoDuration, with the play icon and
     * the center play button showing.
     */
    override fun showPlaybackControls() {
        videoBinding.videoController.reset()
        videoBinding.playButton.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.camera_media_play
            )
        )
        videoBinding.centerPlayButton.visibility = View.VISIBLE
        setViewEnabledAlpha(videoBinding.muteButton, false)
        videoBinding.videoController.setProgress(0, videoDuration)
        videoBinding.videoController.updateTime(0, videoDuration)
    }

    override fun onPlayStarted() {
        videoBinding.downloadProgressLayout.visibility = View.GONE
    }

    /**
     * Despite its name, this shows the download overlay starting at 0%, and it does nothing if the
     * overlay is already visible so the progress is not reset.
     */
    override fun hideControls() {
        if (videoBinding.downloadProgressLayout.visibility == View.VISIBLE) {
            return
        }
        showDownloadProgress(0)
        videoBinding.downloadProgressLayout.visibility = View.VISIBLE
    }

    /**
     * A recent message shows the generating overlay instead of the error state. Otherwise the
     * retry child of the state view is bound to restart playback, and share and download are
     * disabled.
     */
    override fun showLoading() {
        if (isRecentMessage()) return
        videoBinding.stateView.setErrorState(
            getString(R.string.w9),
            getString(R.string.c5)
        )
        RXClickUtils.bindClick(
            videoBinding.stateView.getChildView(R.id.na)
        ) { onRetryClick(it) }
        setControlsEnabled(false)
    }

    /**
     * Dropping the reference lets the next hideLoading create a fresh dialog.
     */
    override fun onPlayError() {
        progressDialog?.let {
            it.dismiss()
            progressDialog = null
        }
    }

    override fun checkDevId() {}

    /**
     * START pauses a playing video while the user drags. END disables the play button until a PLAY
     * action re-enables it, then replays from the dragged position using the current audio choice.
     */
    override fun seekTo(state: VideoPlayerController.SeekState?, progress: Int) {
        if (state == VideoPlayerController.SeekState.START) {
            if (presenter?.isPlaying()!!) {
                presenter?.pause()
            }
            videoBinding.stateView.setState(
                1,
                getString(R.string.v9)
            )
        } else if (state == VideoPlayerController.SeekState.END) {
            setViewEnabledAlpha(videoBinding.playButton, false)
            presenter?.play(mediaId, progress, mediaDeviceId, isAudioOn)
            videoBinding.videoController.updateTime(progress, videoDuration)
        }
    }

    /**
     * Playing pauses; a completed clip restarts from the start through onPlayFinished; otherwise
     * playback resumes with the current audio choice.
     */
    fun onPlayPauseClick() {
        if (presenter?.isPlaying()!!) {
            presenter?.pause()
        } else {
            if (presenter?.isPlayCompleted()!!) {
                onPlayFinished()
            } else {
                presenter?.resume(isAudioOn)
            }
        }
    }

    /**
     * Only changes an existing dialog; with no dialog the call does nothing.
     */
    override fun showProgress(pos: Int) {
        progressDialog?.setProgress(pos, "")
    }

    /**
     * In landscape, back returns to portrait instead of leaving the activity.
     */
    override fun onBackPressed() {
        if (orientationHelper?.isPortrait() == false) {
            switchToPortrait()
            return
        }
        super.onBackPressed()
    }

    /**
     * The helper is updated first, so updateFullscreenUi reads the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        orientationHelper?.onConfigurationChanged(newConfig)
        updateFullscreenUi()
    }

    /**
     * The steps run in dependency order: the helper, the duration, the presenter, then the views.
     * Any open camera float window is closed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoBinding = viewBinding.layoutVideoPanel
        videoBinding.getRoot().visibility = View.VISIBLE
        orientationHelper = OrientationHelper(this)
        initPlayControls()
        initPresenter()
        initViews()
        getCameraFloatWindowService()?.closeFloatWindow()
    }

    /**
     * Playback is stopped before the presenter is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.stop()
        presenter?.onDestroy()
    }

    /**
     * The presenter gets onPause first, then a playing video is paused and remembered for
     * onResume.
     */
    override fun onPause() {
        super.onPause()
        presenter?.onPause()
        if (presenter?.isPlaying()!!) {
            wasPlayingOnPause = true
            presenter?.pause()
        }
        orientationHelper?.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
        if (wasPlayingOnPause) {
            presenter?.resume(isAudioOn)
            wasPlayingOnPause = false
        }
        orientationHelper?.onResume()
    }


    /**
     * While a cloud video is still generating, nothing restarts. Otherwise playback restarts at
     * position 0 only when both media ids are present, and play and mute stay disabled until
     * updatePlayAction re-enables them.
     */
    override fun onPlayFinished() {
        if (isCloudGenerating) {
            CameraLogger.log("CameraPhotoActivity", "wait to cloud generate video")
            return
        }
        if (!TextUtils.isEmpty(mediaId) && !TextUtils.isEmpty(mediaDeviceId)) {
            videoBinding.stateView.setState(
                1,
                getString(R.string.v9)
            )
            presenter?.play(mediaId, 0, mediaDeviceId, isAudioOn)
        }
        videoBinding.centerPlayButton.visibility = View.GONE
        setViewEnabledAlpha(videoBinding.playButton, false)
        setViewEnabledAlpha(videoBinding.muteButton, false)
    }


    /**
     * Expects "duration" and "progress" keys; a missing key throws inside the try and is only
     * printed. If "progress" is missing, videoDuration has already changed but the controller has
     * not. For example, duration 30 and progress 12 set max 30 and show 12 of 30.
     */
    override fun showDayTimeline(videoFrameInfo: MutableMap<String, Long>?) {
        if (videoFrameInfo == null) {
            return
        }
        try {
            videoDuration = videoFrameInfo["duration"]!!.toInt()
            val progress: Int = videoFrameInfo["progress"]!!.toInt()
            videoBinding.videoController.setProgressMax(videoDuration)
            videoBinding.videoController.setProgress(progress, 0)
            videoBinding.videoController.updateTime(progress, videoDuration)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * For example, pos 45 gives the l2 string followed by ": 45%".
     */
    override fun showDownloadProgress(pos: Int) {
        val text: String = getString(R.string.l2) + ": " + pos + "%"
        videoBinding.downloadProgressText.text = text
    }

    /**
     * The cloud button state is delegated to the base class's updateCloudStatus.
     */
    override fun showCloudStatus(bean: CloudStatusBean?) {
        updateCloudStatus(videoBinding.cloudButton, bean)
    }

    /**
     * The mute icon follows the presenter's reported sound state.
     */
    override fun updateSoundState(playState: Boolean) {
        updateMuteIcon(playState)
    }

    /**
     * The confirmed deletion is passed straight to the presenter with the given id, which may be
     * null.
     */
    override fun onDeleteConfirmed(messageId: String?) {
        presenter?.deleteMessage(messageId)
    }

    companion object
}
