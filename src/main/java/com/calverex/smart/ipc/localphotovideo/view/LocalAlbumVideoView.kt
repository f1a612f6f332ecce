/*
 * Wraps a video view with a cover image and a play button that toggles playback. Both controls
 * fade out while the video plays; the button comes back on pause, and the cover also returns on
 * completion, rebind, restart or detach. The host sets the source with setVideoURI, binds media
 * and cover through bindMedia, and receives play-state and progress callbacks through
 * OnAlbumVideoViewListener. While the video plays, a timer posts progress about every 16 ms and
 * stops itself once playback ends. The seek-bar hooks pause during a drag, seek on each change and
 * resume shortly after release.
 */
package com.calverex.smart.ipc.localphotovideo.view

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewPropertyAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.DraweeView
import com.calverex.smart.album.R
import com.calverex.smart.ipc.localphotovideo.bean.MediaContentBean
import java.util.Timer
import java.util.TimerTask
import unnamed.LocalAlbumVideoBinding
import unnamed.CameraLogger

/**
 * device local album video view
 */
class LocalAlbumVideoView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding = LocalAlbumVideoBinding.inflate(LayoutInflater.from(context), this)
    private var listener: OnAlbumVideoViewListener? = null
    private var mediaContent: MediaContentBean? = null

    private var fadeAnimator: ViewPropertyAnimator? = null
    private var progressTimer: Timer? = null
    /**
     * True only after setVideoURI got a non-null URI. When false, resets hide the play button and
     * setPlayerViewVisibility does nothing.
     */
    private var hasVideo: Boolean = false
    /**
     * Records whether setPlayerViewVisibility last showed the controls, so a seek-bar drag fades
     * them only on its first touch.
     */
    private var controlsVisible: Boolean = true

    init {
        initVideoPlayer()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initVideoPlayer() {
        // Runs before any URI is set, so hasVideo is still false and the play button starts
        // hidden.
        resetVideoPlayerStatus()

        binding.playButton.setOnClickListener {
            // Full alpha means the button is showing, so a tap toggles playback and reports the
            // state read afterwards. While the button is faded out, the tap goes to the
            // container's own click handling instead.
            if (binding.playButton.alpha == 1f) {
                if (binding.videoView.isPlaying) stopVideo() else startVideo()
                listener?.onPlayingChanged(binding.videoView.isPlaying)
            } else {
                performClick()
            }
        }

        // Reports progress equal to duration so a bound bar ends full, then seeks back to 0 and
        // shows the cover and button again.
        binding.videoView.setOnCompletionListener {
            listener?.onProgress(
                binding.videoView.duration,
                binding.videoView.duration
            )
            resetVideoPlayerStatus()
            setPlayerViewVisibility(true)
        }

        binding.videoView.setOnPreparedListener {
            listener?.onProgress(
                0,
                it.duration
            )
            // A start requested before preparation begins playing only after this callback returns.
            post { if (isPlaying) monitorProgress() }
        }
    }

    /**
     * Any earlier timer is cancelled first, so only one polls at a time. Ticks run on the timer's
     * thread, so each one posts to the UI thread before reading the player. The first tick that
     * finds playback stopped, for example after stopVideo or completion, cancels the timer.
     */
    private fun monitorProgress() {
        progressTimer?.cancel()
        progressTimer = Timer()
        progressTimer?.schedule(object : TimerTask() {
            override fun run() {
                post {
                    if (isPlaying) {
                        listener?.onProgress(
                            binding.videoView.currentPosition,
                            binding.videoView.duration
                        )
                    } else {
                        progressTimer?.cancel()
                    }
                }
            }
        }, 0, 16)
    }

    private fun resetVideoPlayerStatus() {
        binding.mgVideoCover.alpha = 1f
        // local_album_stop is the button image used whenever the controls are shown; hiding them
        // switches it to local_album_start.
        binding.playButton.setBackgroundResource(R.drawable.local_album_stop)
        if (hasVideo) {
            binding.videoView.seekTo(0)
        } else {
            binding.playButton.visibility = GONE
        }
    }

    /**
     * Hiding fades the cover and button to transparent over 400 ms and keeps the button animator,
     * so a later show can cancel it. Showing snaps the button back to full alpha but leaves the
     * cover's alpha untouched; only resetVideoPlayerStatus restores the cover.
     */
    private fun setPlayerViewVisibility(isVisible: Boolean) {
        if (!hasVideo) return
        if (!isVisible) {
            controlsVisible = false
            binding.mgVideoCover.animate().alpha(0f).setDuration(400).start()
            binding.playButton.setBackgroundResource(R.drawable.local_album_start)
            fadeAnimator = binding.playButton.animate()
                .alpha(0f)
                .setDuration(400)
            fadeAnimator?.start()
        } else {
            controlsVisible = true
            fadeAnimator?.cancel()
            binding.playButton.alpha = 1f
            binding.playButton.setBackgroundResource(R.drawable.local_album_stop)
        }
    }

    val isPlaying: Boolean
        get() = binding.videoView.isPlaying

    fun bindMedia(mediaBean: MediaContentBean?, showVideoCoverListener: ShowVideoCoverListener?) {
        mediaContent = mediaBean
        // Stopping first lets stopVideo bring the button back if the video was playing. After
        // that, the host loads the cover into the drawee view.
        stopVideo()
        resetVideoPlayerStatus()
        showVideoCoverListener?.onShowCover(binding.mgVideoCover, mediaBean, this)
    }

    fun onActivityRestart() {
        stopVideo()
        // The explicit show restores the button even when the video was already paused, because in
        // that case stopVideo returns early.
        setPlayerViewVisibility(true)
        resetVideoPlayerStatus()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here keeps timer ticks from posting into a detached view.
        progressTimer?.cancel()
        resetVideoPlayerStatus()
    }

    /**
     * if immersion mode
     * @param isImmersed if true, the play button fades out, else it fades in
     * @param isAnimate the play button only fades when this is true and the video is playing
     */
    fun onImmersionModeChanged(isImmersed: Boolean, isAnimate: Boolean) {
        val alpha = if (isImmersed) 0f else 1f
        // Acts only while playing and with animation requested; otherwise the button's alpha is
        // left as it is. The previous fade is cancelled so that two animators never drive the same
        // alpha.
        if (isAnimate && isPlaying) {
            // If animation is enabled and the video is playing, apply a fade animation
            fadeAnimator?.cancel()
            fadeAnimator = binding.playButton.animate()
                .alpha(alpha)
                .setDuration(300)
            fadeAnimator?.start()
        }
    }

    fun onProgressChanged(value: Int) {
        // The value goes straight to VideoView.seekTo, which takes milliseconds.
        binding.videoView.seekTo(value)
    }

    fun onStartTrackingTouch() {
        if (controlsVisible) setPlayerViewVisibility(false)
        // Pausing keeps playback from running between the repeated seeks of a drag.
        binding.videoView.pause()
    }

    fun onStopTrackingTouch() {
        // Resumes 100 ms after release. startVideo also hides the controls again and restarts the
        // progress timer.
        postDelayed({ startVideo() }, 100)
    }

    fun setOnAlbumVideoViewListener(listener: OnAlbumVideoViewListener) {
        this.listener = listener
    }

    fun setVideoErrorListener(l: MediaPlayer.OnErrorListener?) {
        binding.videoView.setOnErrorListener(l)
    }

    fun setVideoURI(uri: Uri?) {
        // Set before the URI is applied, so later resets and visibility changes see the new state.
        hasVideo = uri != null
        binding.videoView.setVideoURI(uri)
        if (uri != null) {
            binding.playButton.visibility = VISIBLE
        } else {
            binding.playButton.visibility = GONE
        }
    }

    fun startVideo() {
        // Repeated calls while playing do nothing, so the fade and the timer are not restarted.
        if (binding.videoView.isPlaying) return
        CameraLogger.debug(TAG, "startVideo")
        setPlayerViewVisibility(false)
        binding.videoView.start()
        monitorProgress()
    }

    fun stopVideo() {
        // A no-op when already paused, so bindMedia and onActivityRestart can call it
        // unconditionally.
        if (!binding.videoView.isPlaying) return
        CameraLogger.debug(TAG, "stopVideo")
        setPlayerViewVisibility(true)
        binding.videoView.pause()
    }

    companion object {
        private const val TAG = "AlbumVideoView"
    }

    /**
     * on album video view listener
     */
    interface OnAlbumVideoViewListener {
        /**
         * when the video play or pause
         */
        fun onPlayingChanged(isPlaying: Boolean)

        /**
         * when the video time changed
         * @param progress the video current time
         * @param max the video duration
         */
        fun onProgress(progress: Int, max: Int)
    }

    /**
     * show local video cover here
     */
    interface ShowVideoCoverListener {
        /**
         * show local video cover here
         * @param ig the cover view, a simple drawee view
         * @param mediaBean the local album media content
         * @param videoViewLocal the video layout view container
         */
        fun onShowCover(
            ig: DraweeView<GenericDraweeHierarchy>,
            mediaBean: MediaContentBean?,
            videoViewLocal: LocalAlbumVideoView
        )
    }

}
