/*
 * Plays a raw video muted and looping on this view's surface, and runs a caller-given callback
 * when it can't. startPlay stores that callback and registers the view for surface events.
 * surfaceCreated then finds the video, builds a MediaPlayer, prepares it asynchronously and starts
 * it once prepared. The player is released when the surface is destroyed or the view detaches.
 * isSupported lets callers check for the video before calling startPlay.
 */
package com.calverex.smart.login.base.view

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView

/**
 * The guide page's moving background: the app's raw video "login_guide_video", played muted in a
 * loop. Without that video the page uses its picture background instead.
 */
class LoginSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr), SurfaceHolder.Callback {
    private var player: MediaPlayer? = null
    private var onFail: Runnable? = null

    /** Plays the video once the surface exists; onFail runs when it can't be played. */
    fun startPlay(onFail: Runnable) {
        this.onFail = onFail
        holder.addCallback(this)
        // addCallback does not replay a creation that already happened, so an existing surface is
        // handed to surfaceCreated directly.
        if (holder.surface?.isValid == true) surfaceCreated(holder)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        val id = videoId(context)
        // getIdentifier gives 0 when no raw resource of that name exists, so no player is built.
        if (id == 0) {
            onFail?.run()
            return
        }
        try {
            player = MediaPlayer().apply {
                setDataSource(context, Uri.parse("android.resource://${context.packageName}/$id"))
                setDisplay(holder)
                isLooping = true
                setVolume(0f, 0f)
                // Returning true marks the error as handled.
                setOnErrorListener { _, _, _ ->
                    onFail?.run()
                    true
                }
                setOnPreparedListener { it.start() }
                prepareAsync()
            }
        } catch (e: Exception) {
            onFail?.run()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) = Unit

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        player?.release()
        // Clearing the field keeps onDetachedFromWindow from releasing the same player again.
        player = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        player?.release()
        player = null
    }

    companion object {
        private fun videoId(context: Context): Int =
            context.resources.getIdentifier("login_guide_video", "raw", context.packageName)

        @JvmStatic
        fun isSupported(context: Context): Boolean = videoId(context) != 0
    }
}
