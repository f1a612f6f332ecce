/*
 * Plays one local video through a ThingMediaPlayer that renders into a texture view, and reports
 * play, progress, drag and click events to its owner through OnAlbumVideoViewListener. A fresh
 * player is created and prepared each time the view attaches to a window, and destroyed on detach.
 * Because the data source is read at attach time, setData must run before attaching for that item
 * to load. isPlaying becomes true only when rendered frames arrive; pause, completion and touch
 * tracking clear it. The play button's alpha also serves as state: an opaque button toggles
 * playback, while a faded one forwards the click to this view.
 */
package com.calverex.smart.album.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.fastjson.JSON
import com.calverex.smart.album.R
import com.calverex.smart.album.bean.MediaBean
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.ipc.yuv.monitor.YUVMonitorTextureView
import com.calverex.smart.mediaplayer.IThingMediaPlayerListener
import com.calverex.smart.mediaplayer.ThingMediaPlayer

class AlbumRoundVideoView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private var player: ThingMediaPlayer? = null

    /**
     * Timestamp of the last rendered frame, reset to 0 when playback completes.
     */
    private var currentPosition = 0L
    /**
     * Copied from the bean in setData, truncated to Int, and reported as the progress maximum.
     */
    private var duration = 0

    private var backButton: ImageView? = null
    private var playButton: ImageView? = null
    private var textureView: YUVMonitorTextureView? = null

    /**
     * Holds the running alpha animation so later state changes can cancel it before setting alpha
     * directly.
     */
    private var fadeAnimator: ViewPropertyAnimator? = null

    private var listener: OnAlbumVideoViewListener? = null

    // 处于播放状态
    var isPlaying = false
        private set

    private var mediaBean: MediaBean? = null

    init {
        View.inflate(context, R.layout.i, this)

        initVideoPlayer()
    }

    private fun initVideoPlayer() {
        backButton = findViewById<ImageView?>(R.id.D)?.apply {
            this.setOnClickListener {
                listener?.onVideoClicked()
            }
        }

        playButton = findViewById<ImageView?>(R.id.q)?.apply {
            this.setOnClickListener {
                // A button below full alpha is faded out during playback, so a tap on it counts as
                // a tap on the whole view rather than a toggle.
                if (playButton?.alpha != 1.0f) {
                    this@AlbumRoundVideoView.performClick()
                    return@setOnClickListener
                }
                if (isPlaying) {
                    stopVideo()
                } else {
                    startVideo()
                }
                // Reports isPlaying as it stands right after the call. stopVideo has cleared it,
                // while startVideo leaves it for the frame callback to set.
                listener?.onPlayStateChanged(isPlaying)
            }
        }

        textureView = findViewById<YUVMonitorTextureView?>(R.id.v)?.apply {
            this.setOnClickListener {
                listener?.onVideoClicked()
            }
        }

    }

    private val playerListener = object : IThingMediaPlayerListener {
        override fun onPrepared(mp: ThingMediaPlayer?) {

        }

        override fun onCompletion(
            mp: ThingMediaPlayer?,
            resoultCode: Int,
            errorCode: Int,
            errorMessage: String?
        ) {
            // Rewinds to the start and shows the opaque paused button, so the next tap plays from
            // the beginning.
            isPlaying = false
            currentPosition = 0L
            player?.seekTo(0)
            setPlayerControllerState(true)

        }

        override fun onError(mp: ThingMediaPlayer?, error: String?) {

        }

        override fun onInfo(mp: ThingMediaPlayer?, what: Int) {

        }

        override fun onVideoSizeChanged(mp: ThingMediaPlayer?, image: ThingMediaPlayer.ThingMediaImage?) {
            if (image == null) return

            // The texture view was hidden in prepareMediaPlayer; it is shown and bound as the
            // output surface once a frame size is known.
            textureView?.visibility = View.VISIBLE
            player?.setDisplayWindow(textureView?.surface)
            // Integer quarter of the decoded size, e.g. 1920x1080 gives 480x270 for
            // setVideoScreen.
            val width = image.width / 4
            val height = image.height / 4
            L.i(TAG, "onVideoSizeChanged: width: $width, height:$height")
            player?.setVideoScreen(width, height)
        }

        override fun onVideoFrameUpdate(
            mp: ThingMediaPlayer?,
            timesTamp: Long,
            from: Int,
        ) {

            // Only rendered frames count as playback; each one marks the view playing and reports
            // the timestamp as progress against duration.
            if (from == ThingMediaPlayer.FRAME_REFRESH_FROM_RENDER) {
                isPlaying = true
                currentPosition = timesTamp
                listener?.onProgressChanged2(currentPosition.toInt(), duration)
            }
        }
    }

    /**
     * 释放播放器
     */
    private fun releasePlayer() {
        // Unregisters before destroying so no callbacks arrive afterwards. Nulling the field turns
        // later player calls into no-ops.
        player?.unRegesiterMediaPlayerListener(playerListener)
        player?.destroyMediaPlayer()
        player = null
    }

    /**
     * 配置Mediaplayer
     */
    private fun prepareMediaPlayer() {
        L.i(TAG, "initMediaPlayer")
        textureView?.visibility = View.GONE
        player = ThingMediaPlayer().apply {
            this.createMediaPlayer()
        }
        player?.regesiterMediaPlayerListener(playerListener)
        // Uses the URI's path, so no bean or URI gives a null source.
        player?.setDataSource(mediaBean?.mediaUri?.path)
        // 进入准备状态
        player?.asyncPrepare()
    }

    /**
     * 重置播放进度
     */
    private fun resetVideoPlayerStatus() {
        L.i(TAG, "resetVideoPlayerStatus")
        seekTo(0)

    }

    private fun seekTo(value: Int) {
        L.i(TAG, "seekTo: $value")
        player?.seekTo(value)
    }

    /**
     * 控制播放按钮的显示与隐藏状态
     */
    private fun setPlayerControllerState(isPause: Boolean) {
        L.i(TAG, "setPlayerControllerState isPause:$isPause")
        // Playing: shows the start drawable and fades the button out over 400 ms. Paused: cancels
        // any fade and shows the stop drawable fully opaque.
        if (!isPause) {
            playButton?.setBackgroundResource(R.drawable.local_album_start)
            fadeAnimator =
                playButton?.animate()?.alpha(0f)?.setDuration(400L)
            fadeAnimator?.start()
        } else {
            fadeAnimator?.cancel()
            playButton?.alpha = 1f
            playButton?.setBackgroundResource(R.drawable.local_album_stop)
        }
    }

    /**
     * 播放
     */
    private fun startVideo() {
        // Does not set isPlaying itself; onVideoFrameUpdate does that once frames render.
        if (isPlaying) {
            return
        }
        L.i(TAG, "startVideo")
        setPlayerControllerState(false)
        player?.startPlay()
    }

    /**
     * 停止播放
     */
    fun stopVideo() {
        if (!isPlaying) {
            return
        }
        L.i(TAG, "stopVideo")
        setPlayerControllerState(true)
        player?.pause()
        // Cleared here because no player callback reports a pause.
        isPlaying = false
    }

    /**
     * 拖动屏幕时暂停播放,拖动结束时恢复播放
     */
    private var resumeAfterTouch = false
    fun onStartTrackingTouch() {
        L.i(TAG, "onStartTrackingTouch")
        setPlayerControllerState(true)
        if (isPlaying) {
            resumeAfterTouch = true
            player?.pause()
            isPlaying = false
        }
    }

    fun onStopTrackingTouch() {
        L.i(TAG, "onStopTrackingTouch")
        if (resumeAfterTouch) {
            setPlayerControllerState(false)
            resumeAfterTouch = false
            // startVideo proceeds because onStartTrackingTouch cleared isPlaying; the 100 ms delay
            // lets the seek from the drag run first.
            postDelayed({ startVideo() }, 100L)
            listener?.onTrackingStopped()
        }
    }

    fun onProgressChanged(value: Int) {
        L.i(TAG, "onProgressChanged:$value")
        // Passed unchanged to the player, in the same units the progress callback reports.
        seekTo(value)
    }

    fun setOnAlbumVideoViewListener(listener: OnAlbumVideoViewListener) {
        this.listener = listener
        L.i(TAG, "setOnAlbumVideoViewListener:" + listener.hashCode())
    }

    fun onActivityRestart() {
        L.i(TAG, "onActivityRestart: ${mediaBean?.name}")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        L.i(TAG, "onAttachedToWindow: ${mediaBean?.name}")
        prepareMediaPlayer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        L.i(TAG, "onDetachedFromWindow: ${mediaBean?.name}")
        releasePlayer()
    }

    fun onImmersionModeChanged(isImmersed: Boolean, isAnimate: Boolean) {
        L.i(TAG, "onImmersionModeChanged isImmersed:$isImmersed, isAnimate:$isAnimate")
        val to = if (isImmersed) 0f else 1f
        // Animates only while playing. For example, entering immersion fades the button to 0 over
        // 300 ms; otherwise its alpha is left as is.
        if (isAnimate && isPlaying) {
            fadeAnimator?.cancel()
            fadeAnimator =
                playButton?.animate()?.alpha(to)?.setDuration(300L)
            fadeAnimator?.start()
        }
    }


    fun setData(bean: MediaBean?) {
        L.i(TAG, "setData:" + JSON.toJSONString(bean))
        this.mediaBean = bean
        bean?.apply {
            this@AlbumRoundVideoView.duration = this.duration.toInt()
        }
        // Pauses any current playback and rewinds to 0 so the newly set item starts at the
        // beginning; stopVideo does nothing if not playing.
        stopVideo()
        resetVideoPlayerStatus()
    }

    interface OnAlbumVideoViewListener {
        fun onProgressChanged2(progress: Int, max: Int)

        fun onPlayStateChanged(isPlaying: Boolean)

        fun onTrackingStopped()

        fun onVideoClicked()
    }

    /******************** 内部对象 ********************/


    companion object {
        private const val TAG = "AlbumRoundVideoView_TAG"
    }
}
