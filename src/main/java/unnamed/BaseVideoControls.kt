package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.calverex.smart.plugin.tunidlvideomanager.interfaces.IGZLVideoPlayer

/**
 * The controls laid over the mini app's video player: the player tells them its play state
 * (-1 error, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 buffering while playing, 6 buffering
 * while paused, 7 completed), its window mode and the gestures' brightness, volume and seek
 * changes; once prepared they refresh the progress once a second.
 */
abstract class BaseVideoControls(protected val mContext: Context) : FrameLayout(mContext) {

    protected var gzlVideoPlayer: IGZLVideoPlayer? = null

    private val progressHandler = Handler(Looper.getMainLooper())

    private val progressTask = object : Runnable {
        override fun run() {
            updateProgress()
            progressHandler.postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    open fun setGZLVideoPlayer(videoPlayer: IGZLVideoPlayer?) {
        gzlVideoPlayer = videoPlayer
    }

    /** Refreshes the progress now and then once a second until cancelled. */
    protected fun startUpdateProgressTimer() {
        cancelUpdateProgressTimer()
        progressHandler.post(progressTask)
    }

    protected fun cancelUpdateProgressTimer() {
        progressHandler.removeCallbacks(progressTask)
    }

    abstract fun setImage(@DrawableRes resId: Int)

    abstract fun setTitle(title: String?)

    abstract fun setTotalDuration(length: Int)

    abstract fun onPlayStateChanged(playState: Int)

    abstract fun onWindowModeChanged(playMode: Int)

    abstract fun resetViews()

    abstract fun updateProgress()

    abstract fun onSeekChanged(duration: Int, newPositionProgress: Int)

    abstract fun onBrightnessChanged(newBrightnessProgress: Int)

    abstract fun onVolumeChanged(newVolumeProgress: Int)

    abstract fun hideSeekOverlay()

    abstract fun hideBrightnessOverlay()

    abstract fun hideVolumeOverlay()

    companion object {
        private const val PROGRESS_INTERVAL_MS = 1000L
    }
}
