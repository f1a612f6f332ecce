/*
 * Plays an album video in a VideoView under a centred play button whose alpha shows whether
 * playback is stopped. start posts progressTick, which sends position and duration to the listener
 * and reposts itself every 500 ms only while the video plays. Dragging the seek bar pauses
 * playback, and resumeAfterTouch restarts it afterwards only if it had been playing.
 */
package com.calverex.smart.album.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView
import com.calverex.smart.album.R
import com.calverex.smart.album.bean.MediaBean

/**
 * A video of the album played with the platform's player: a play button over the picture, the
 * position reported every half second while it plays, paused while the caller's seek bar is
 * dragged.
 */
class AlbumVideoView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface OnAlbumVideoViewListener {
        fun onVideoPlaying(isPlaying: Boolean)
        fun onVideoPaused()
        fun onVideoCompletely(progress: Int, max: Int)
    }

    private val videoView = VideoView(context)
    private val playButton = ImageView(context)
    private var listener: OnAlbumVideoViewListener? = null
    /**
     * Set only when a drag begins during playback, so a drag on a paused video does not start it.
     */
    private var resumeAfterTouch = false
    private val progressTick = object : Runnable {
        override fun run() {
            listener?.onVideoCompletely(videoView.currentPosition, videoView.duration)
            // Once paused or finished, isPlaying is false, so the tick reports one last time and
            // stops reposting.
            if (videoView.isPlaying) postDelayed(this, 500L)
        }
    }

    init {
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        val size = (56 * resources.displayMetrics.density).toInt()
        addView(playButton, LayoutParams(size, size, Gravity.CENTER))
        playButton.setImageResource(R.drawable.local_album_start)
        playButton.setOnClickListener { if (videoView.isPlaying) pause() else start() }
        videoView.setOnCompletionListener {
            playButton.alpha = 1f
            progressTick.run()
        }
    }

    fun setData(bean: MediaBean?) {
        stopVideo()
        bean?.mediaUri?.let { videoView.setVideoURI(it) }
    }

    fun setOnAlbumVideoViewListener(listener: OnAlbumVideoViewListener) {
        this.listener = listener
    }

    private fun start() {
        videoView.start()
        playButton.alpha = 0f
        listener?.onVideoPlaying(true)
        // Removing any pending tick first keeps repeated starts from running two ticks at once.
        removeCallbacks(progressTick)
        post(progressTick)
    }

    private fun pause() {
        videoView.pause()
        playButton.alpha = 1f
        listener?.onVideoPaused()
    }

    /** Stops playing (the page left or another item bound) and rewinds. */
    fun stopVideo() {
        removeCallbacks(progressTick)
        if (videoView.isPlaying) videoView.pause()
        videoView.seekTo(0)
        playButton.alpha = 1f
    }

    fun onActivityRestart() {
        playButton.alpha = 1f
    }

    fun onImmersionModeChanged(isImmersed: Boolean, isAnimate: Boolean) {
        if (videoView.isPlaying) {
            val to = if (isImmersed) 0f else 1f
            // Only while playing; a paused video keeps its play button visible.
            if (isAnimate) playButton.animate().alpha(to).setDuration(300L).start() else playButton.alpha = to
        }
    }

    fun onStartTrackingTouch() {
        if (videoView.isPlaying) {
            resumeAfterTouch = true
            // Pauses the VideoView directly rather than calling pause(), so the listener hears no
            // pause and the button stays hidden during the drag.
            videoView.pause()
        }
    }

    fun onStopTrackingTouch() {
        if (resumeAfterTouch) {
            resumeAfterTouch = false
            start()
        }
    }

    fun onProgressChanged(progress: Int) {
        videoView.seekTo(progress)
    }
}
