/*
 * Shows and controls playback of one camera album video inside a constraint layout made of a play
 * button, a seek bar, time labels, a load-state overlay and a video surface. Playback work goes to
 * an IAlbumContentPresenter through callbacks, while this view keeps an integer play status and
 * reports each change to an optional status listener. Call setPresenter first, since it creates
 * the video surface and every presenter call is skipped while it is null, then setData to choose
 * the file. Starting first stops file playback and the preview before downloading from the chosen
 * start time. The host activity's resume, pause and destroy events start, stop and release
 * playback.
 */
package com.calverex.smart.ipc.localphotovideo.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewPropertyAnimator
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.calverex.smart.album.R
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback
import com.calverex.smart.homepage.getAppString
import com.calverex.smart.ipc.localphotovideo.bean.MediaContentBean
import com.calverex.smart.ipc.localphotovideo.presenter.IAlbumContentPresenter
import com.calverex.smart.ipc.localphotovideo.utils.DeviceLocalAlbumTools
import unnamed.LocalAlbumCameraBinding
import unnamed.CameraLogger

class LocalAlbumCameraView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Notified with the new status number on every setPlayStatus call.
     */
    interface OnLocalAlbumVideoViewListener {
        fun onPlayStatusChanged(playStatus: Int)
    }

    /**
     * Receives the presenter's playability answer for the bean passed to setData; both arguments
     * can be null.
     */
    interface VideoLoadListener {
        fun onVideoLoaded(loadSuccess: Boolean?, mediaBean: MediaContentBean?)
    }

    internal val binding: LocalAlbumCameraBinding = LocalAlbumCameraBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * The file being shown; while null, pause, resume and start return at once and
     * stopPlayWithCallback sends nothing.
     */
    internal var mediaBean: MediaContentBean? = null

    private var onAlbumVideoViewListener: OnLocalAlbumVideoViewListener? = null

    // 1: playing, 2: paused, 3: stopped, 4: waiting to start
    private var playStatus = 3

    var currentProgressSecond = 0L

    private var contentAnimator: ViewPropertyAnimator? = null

    private var playButtonAnimator: ViewPropertyAnimator? = null

    private var autoPlayEnabled: Boolean = true

    private var presenter: IAlbumContentPresenter? = null

    /**
     * Built with this view passed in; it is added to the presenter's camera only by
     * registerP2pListener and removed in release.
     */
    val p2pCameraListener: AbsP2pCameraListener = P2pFrameListener(this)

    /**
     * Ties playback to the host activity: resume restarts from second zero, pause stops and resets
     * progress, destroy unregisters listeners.
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                onActivityResume()
            }

            Lifecycle.Event.ON_PAUSE -> {
                onActivityPause()
            }

            Lifecycle.Event.ON_DESTROY -> {
                release()
            }

            else -> {}
        }
    }

    init {
        // Tapping acts by status: 1 pauses, 2 resumes, 3 starts from zero; status 4 (waiting) does
        // nothing, and the button is disabled in that state as well.
        binding.ivLocalCameraPlay.setOnClickListener {
            if (isPlaying()) {
                pausePlay()
            } else if (playStatus == 2) {
                resumePlay()
            } else if (playStatus == 3) {
                logDebug("ivLocalCameraPlay click")
                startPlay()
            }
        }

        // Every seek bar part is white and the value popup is off; progress changes go to a
        // listener that holds this view.
        binding.sbLocalAlbumPlayProgress.run {
            setScrubberColor(Color.WHITE)
            setTrackColor(Color.WHITE)
            setRippleColor(Color.WHITE)
            setThumbColor(
                Color.WHITE,
                Color.WHITE
            )
            setIndicatorPopupEnabled(false)

            setOnProgressChangeListener(SeekBarProgressListener(this@LocalAlbumCameraView))
        }

        // Lifecycle hooks exist only when the context is an AppCompatActivity; any other context
        // gets no automatic start, stop or release.
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(lifecycleObserver)
        }
    }

    /**
     * Undoes registerP2pListener and the observer added in init; the safe cast means a
     * non-activity context skips the observer removal.
     */
    private fun release() {
        logDebug("onActivityDestroy")
        presenter?.p2PCamera?.removeOnP2PCameraListener(p2pCameraListener)

        (context as? AppCompatActivity)?.lifecycle?.removeObserver(lifecycleObserver)
    }

    /**
     * Does nothing until setPresenter has supplied a presenter with a camera, so call it after
     * setPresenter.
     */
    fun registerP2pListener() {
        presenter?.p2PCamera?.registerP2PCameraListener(p2pCameraListener)
    }

    fun pauseVideo() {
        pausePlay()
    }

    private fun onActivityPause() {
        logDebug("onActivityPause")
        stopPlay()
    }

    private fun onActivityResume() {
        logDebug("onActivityResume")
        startPlay()
    }

    /**
     * Status and button change before the presenter is asked to pause; the presenter's result does
     * not touch the UI.
     */
    private fun pausePlay() {
        if (mediaBean == null) {
            return
        }
        logDebug("pausePlay")
        setPlayStatus(2)
        binding.ivLocalCameraPlay.visibility = VISIBLE
        setPlayIcon(R.drawable.local_album_stop)
        presenter?.pausePlayAlbumFile(object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
            }
        })
    }

    /**
     * Moves to waiting and locks the controls until the presenter answers; only failure is handled
     * here, falling back to stopped, showing an error with the code and unlocking the controls.
     */
    private fun resumePlay() {
        if (mediaBean == null) {
            return
        }

        logDebug("resumePlay")
        setPlayStatus(4)
        enablePlayOperation(false)
        showLoadingState()
        presenter?.resumePlayAlbumFile(object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                setPlayStatus(3)
                setPlayIcon(R.drawable.local_album_stop)
                showError(
                    com.calverex.smart.ipc.camera.ui.R.string.ipc_configure_fail,
                    com.calverex.smart.ipc.camera.ui.R.string.ipc_configure_retry,
                    errCode
                )
                enablePlayOperation(true)
            }
        })
    }

    /**
     * Swaps the play button for the overlay in state 1 with the connecting text.
     */
    private fun showLoadingState() {
        binding.ivLocalCameraPlay.visibility = GONE
        binding.videoLoadState.visibility = VISIBLE
        binding.videoLoadState.setState(
            1,
            context.getString(com.calverex.smart.ipc.camera.ui.R.string.ipc_configuration_connecting)
        )
    }

    /**
     * Resets progress and the elapsed label to zero and shows the loading overlay before any
     * playback, so a new file never shows the previous file's position. The listener gets
     * presenter.isPlayable, or null when no presenter is set.
     */
    fun setData(mediaBean: MediaContentBean?, videoLoadListener: VideoLoadListener?) {
        this.mediaBean = mediaBean
        logDebug("setData")
        binding.sbLocalAlbumPlayProgress.setProgress(0)
        binding.tvLocalAlbumPlayTime.text =
            DeviceLocalAlbumTools.formatDuration(0L)
        showLoadingState()
        binding.tvLocalAlbumTotalTime.text = this.mediaBean?.duration
        videoLoadListener?.onVideoLoaded(presenter?.isPlayable(this.mediaBean), this.mediaBean)
    }

    /**
     * startTime is copied onto the bean before download; the seek bar path passes the dragged
     * value, other callers the default 0.
     */
    fun startPlay(startTime: Int = 0) {
        if (mediaBean == null) {
            return
        }

        logDebug("startPlay")
        setPlayStatus(4) // 等待开始
        enablePlayOperation(false)
        showLoadingState()
        // Both outcomes of stopping file playback lead to stopping the preview, and both outcomes
        // of that lead to doRealStartPlay, so a failed stop never blocks a new start. With a null
        // presenter neither callback fires and the view stays waiting with controls locked.
        stopPlayWithCallback(object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                stopPreview(object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                        doRealStartPlay(startTime)
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        doRealStartPlay(startTime)
                    }
                })
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                stopPreview(object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                        doRealStartPlay(startTime)
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        doRealStartPlay(startTime)
                    }
                })
            }
        })
    }

    /**
     * Resets the UI to stopped at once, without waiting for the presenter; the stop result is
     * ignored.
     */
    fun stopPlay() {
        logDebug("stopPlay")
        setPlayStatus(3)
        binding.sbLocalAlbumPlayProgress.setProgress(0)
        binding.tvLocalAlbumPlayTime.text = DeviceLocalAlbumTools.formatDuration(0L)
        binding.ivLocalCameraPlay.visibility = VISIBLE
        setPlayIcon(R.drawable.local_album_stop)
        stopPlayWithCallback(object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
            }
        })
    }

    /**
     * Sends the stop only when a bean is set; with no bean or no presenter the callback is never
     * called.
     */
    fun stopPlayWithCallback(callBack: OperationDelegateCallBack) {
        mediaBean?.let {
            logDebug("stopPlay with callBack")
            presenter?.stopPlayAlbumFile(callBack)
        }
    }

    /**
     * Only status 1 counts as playing; waiting (4) and paused (2) do not.
     */
    fun isPlaying(): Boolean {
        return playStatus == 1
    }

    fun onActivityRestart() {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        logDebug("onAttachedToWindow")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        logDebug("onDetachedFromWindow")
    }

    /**
     * Immersed means alpha 0, otherwise 1. The play button is made visible first even if the
     * loading state had hidden it.
     */
    fun onImmersionModeChanged(isImmersed: Boolean, isAnimate: Boolean) {
        val alpha = if (isImmersed) 0f else 1f
        if (binding.ivLocalCameraPlay.visibility == GONE) {
            binding.ivLocalCameraPlay.visibility = VISIBLE
        }
        // Fades the container and button over 300 ms only while playing; earlier animators are
        // cancelled first so two fades never run on the same view.
        if (isAnimate && isPlaying()) {
            contentAnimator?.cancel()
            contentAnimator =
                binding.rvLocalAlbumVideoContainer.animate().alpha(alpha).setDuration(300)
            contentAnimator?.start()
            playButtonAnimator?.cancel()
            playButtonAnimator = binding.ivLocalCameraPlay.animate().alpha(alpha).setDuration(300)
            playButtonAnimator?.start()
        } else if (!isImmersed) {
            contentAnimator?.cancel()
            playButtonAnimator?.cancel()
            binding.rvLocalAlbumVideoContainer.alpha = alpha
            binding.ivLocalCameraPlay.alpha = alpha
        }
    }

    fun setOnAlbumVideoViewListener(listener: OnLocalAlbumVideoViewListener) {
        this.onAlbumVideoViewListener = listener
    }

    /**
     * Also creates the video surface, so this must come before any play call.
     */
    fun setPresenter(presenter: IAlbumContentPresenter?) {
        this.presenter = presenter
        initCameraView()
    }

    internal fun setPlayIcon(resId: Int) {
        binding.ivLocalCameraPlay.setBackgroundResource(resId)
    }

    /**
     * The only place in this view that writes playStatus; every write is reported to the listener,
     * even when the value is unchanged.
     */
    internal fun setPlayStatus(status: Int) {
        logDebug("setPlayStatus $status")
        playStatus = status
        onAlbumVideoViewListener?.onPlayStatusChanged(status)
    }

    /**
     * A finishing activity ends the start chain here: the callback never runs, so doRealStartPlay
     * is not reached.
     */
    private fun stopPreview(callBack: OperationDelegateCallBack) {
        logDebug("stopPreview enter")
        if (context is AppCompatActivity && (context as AppCompatActivity).isFinishing) {
            logDebug("stopPreview: activity is finishing")
            return
        }
        presenter?.stopPreview(callBack)
    }

    /**
     * Ends without a presenter call if the activity is finishing or no file is set.
     */
    private fun doRealStartPlay(startTime: Int) {
        logDebug("doRealStartPlay enter")
        if (context is AppCompatActivity && (context as AppCompatActivity).isFinishing) {
            logDebug("doRealStartPlay: activity is finishing")
            return
        }

        val mediaContentBean = mediaBean ?: return

        logDebug("doRealStartPlay $startTime")
        // The start time is stored on the bean itself, so the bean handed to downloadMedia carries
        // it.
        mediaContentBean.startTime = startTime

        // The first callback covers the download request: failure returns to stopped and shows the
        // connecting-failed error with its code. The second callback, on either outcome, returns
        // to stopped and shows the play button.
        presenter?.downloadMedia(mediaContentBean, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                setPlayStatus(3)
                showError(
                    com.calverex.smart.ipc.camera.ui.R.string.ipc_configuration_connecting_failed,
                    com.calverex.smart.ipc.camera.ui.R.string.ipc_configure_retry,
                    errCode
                )
                enablePlayOperation(true)
            }
        }, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                setPlayStatus(3)
                binding.ivLocalCameraPlay.visibility = VISIBLE
                setPlayIcon(R.drawable.local_album_stop)
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                setPlayStatus(3)
                binding.ivLocalCameraPlay.visibility = VISIBLE
                setPlayIcon(R.drawable.local_album_stop)
            }
        })
    }

    /**
     * Locks or unlocks the play button and the seek bar together, so no tap or seek starts while a
     * start or resume is pending.
     */
    internal fun enablePlayOperation(enable: Boolean) {
        logDebug("enablePlayOpertaion $enable")
        binding.ivLocalCameraPlay.isEnabled = enable
        binding.sbLocalAlbumPlayProgress.isEnabled = enable
    }

    /**
     * Overlay text is the error string followed by the code in brackets, so errCode 5 gives text
     * ending in "(5)", with the retry string as the action label.
     */
    private fun showError(errorResId: Int, retryResId: Int, errorCode: Int) {
        binding.videoLoadState.setErrorState(
            getAppString(errorResId) + "(" + errorCode + ")", getAppString(retryResId)
        )
    }

    internal fun hideError() {
        binding.videoLoadState.visibility = GONE
    }

    /**
     * Needs a non-empty albumName; otherwise no video surface is created and the camera view is
     * never generated.
     */
    private fun initCameraView() {
        if (TextUtils.isEmpty(presenter?.albumName)) {
            logDebug("initCameraView: devid is empty")
            return
        }
        binding.videoView.setViewCallback(object : AbsVideoViewCallback() {
            // The camera builds its view only once the surface object exists.
            override fun onCreated(view: Any) {
                super.onCreated(view)
                presenter?.p2PCamera?.generateCameraView(view)
            }

            // Forwards taps on the video to this layout's own click handling.
            override fun videoViewClick() {
                super.videoViewClick()
                performClick()
            }
        })

        binding.videoView.createVideoView(presenter?.albumName)
    }

    /**
     * Every line is tagged with the current file name, or "null" when no bean is set.
     */
    internal fun logDebug(log: String) {
        CameraLogger.error(TAG, "$log ${mediaBean?.filename}")
    }

    /**
     * Only records the dragged value on the bean; nothing plays until the touch ends.
     */
    internal fun onProgressChanged(value: Int) {
        mediaBean?.startTime = value
    }

    /**
     * Pauses the current playback for the length of the drag.
     */
    internal fun onStartTrackingTouch() {
        logDebug("onStartTrackingTouch")
        pausePlay()
    }

    /**
     * Deferred with post so it runs after the current touch event; restarts from the last value
     * stored by onProgressChanged, or from 0 without a bean.
     */
    internal fun onStopTrackingTouch() {
        post {
            logDebug("onStopTrackingTouch")
            startPlay(mediaBean?.startTime ?: 0)
        }
    }

    companion object {
        private const val TAG = "LocalAlbumCameraView"
    }
}
