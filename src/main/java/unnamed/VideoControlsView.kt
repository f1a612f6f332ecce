/*
 * Provides the on-screen controls for a video player, which are inflated from a layout when the
 * view is built and driven by numeric play-state and window-mode codes. The player assigned
 * through setGZLVideoPlayer feeds the flow: state callbacks show or hide the bars and overlays,
 * and clicks and seek-bar releases are sent back to the player as start, pause, restart, seek or
 * mode calls. The controlsVisible flag and a reusable CountDownTimer are shared so that the top
 * and bottom bars hide themselves 8 seconds after being shown while playback is not paused. Clicks
 * and bar toggles do nothing until a player is set.
 */
package unnamed

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.R as CoreR
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.plugin.tunidlvideomanager.R
import com.calverex.smart.plugin.tunidlvideomanager.interfaces.IGZLVideoPlayer
import com.calverex.smart.plugin.tunidlvideomanager.interfaces.OnControlsToggleListener
import com.calverex.smart.plugin.tunidlvideomanager.interfaces.OnVideoProgressListener
import com.calverex.smart.plugin.tunidlvideomanager.interfaces.OnVideoWindowModeChangedListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Handles its own clicks and seek-bar events. The root view's own click toggles the bars, and the
 * child buttons map to player actions.
 */
class VideoControlsView(mContext: Context) : BaseVideoControls(mContext), View.OnClickListener,
    SeekBar.OnSeekBarChangeListener {

    /**
     * Looked up with a safe cast and only touched through safe calls, so the layout may leave it
     * out. Most other views are dereferenced with !! and must exist.
     */
    private var loadingProgress: ProgressBar? = null
    private var coverImage: SimpleDraweeView? = null
    private var progressSeekBar: SeekBar? = null
    private var centerPlayButton: ImageView? = null
    private var windowModeButton: ImageView? = null
    private var playPauseButton: ImageView? = null
    /**
     * Optional in the same way as loadingProgress. It stays hidden after resetViews until
     * setMuteButtonVisible(true) is called.
     */
    private var muteButton: ImageView? = null
    private var enlargeButton: ImageView? = null
    private var retryText: TextView? = null
    private  var replayText: TextView? = null

    private var titleText: TextView? = null
    private var clockText: TextView? = null
    private var currentTimeText: TextView? = null
    private var totalDurationText: TextView? = null

    private var topBar: LinearLayout? = null
    private var bottomBar: LinearLayout? = null

    private var pauseIndicator: LinearLayout? = null
    private var seekOverlay: LinearLayout? = null
    private var seekTimeText: TextView? = null
    private var seekProgress: ProgressBar? = null
    private var brightnessOverlay: LinearLayout? = null
    private var brightnessProgress: ProgressBar? = null
    private var volumeOverlay: LinearLayout? = null
    private var volumeProgress: ProgressBar? = null
    private var errorOverlay: LinearLayout? = null
    private var completedOverlay: LinearLayout? = null

    /**
     * Created the first time it is needed and then reused. Cancelling it never sets it back to
     * null.
     */
    private var hideTimer: CountDownTimer? = null

    /**
     * Tracks whether the top and bottom bars were last shown by setTopBottomVisible. Tapping the
     * root view flips it, and resetViews clears it.
     */
    private var controlsVisible = false


    /**
     * Must run before any callback touches a view, because nearly every method dereferences these
     * fields. The final true attaches the inflated layout to this view, so findViewById searches
     * it.
     */
    private fun initViews() {
        LayoutInflater.from(mContext).inflate(R.layout.video_controls, this, true)

        centerPlayButton = findViewById(R.id.center_play)
        coverImage = this.findViewById(R.id.cover_image)
        topBar = findViewById(R.id.top_bar)
        windowModeButton = findViewById(R.id.window_mode)
        titleText = findViewById(R.id.title_text)
        // The clock id comes from the androidx.core resources, not the plugin's own. If it is
        // missing, clockText stays null and updateProgress skips it.
        clockText = findViewById(CoreR.id.time)
        bottomBar = findViewById(R.id.bottom_bar)
        playPauseButton = findViewById(R.id.play_pause)
        muteButton = this.findViewById<View>(R.id.mute) as? ImageView
        loadingProgress= this.findViewById<View>(R.id.loading_progress) as? ProgressBar
        currentTimeText = findViewById(R.id.current_time)
        totalDurationText = findViewById(R.id.total_duration)
        progressSeekBar = findViewById(R.id.progress_seek_bar)
        enlargeButton = findViewById(R.id.enlarge)
        pauseIndicator = findViewById(R.id.pause_indicator)
        seekOverlay = findViewById(R.id.seek_overlay)
        seekTimeText = findViewById(R.id.seek_time)
        seekProgress = findViewById(R.id.seek_progress)
        brightnessOverlay = findViewById(R.id.brightness_overlay)
        brightnessProgress = findViewById(R.id.brightness_progress)
        volumeOverlay = findViewById(R.id.volume_overlay)
        volumeProgress = findViewById(R.id.volume_progress)
        errorOverlay = findViewById(R.id.error_overlay)
        retryText = findViewById(R.id.retry)
        completedOverlay = findViewById(R.id.completed_overlay)
        replayText = findViewById(R.id.replay)
        // These !! calls throw during construction if the layout lacks any of these views.
        centerPlayButton!!.setOnClickListener(this)
        windowModeButton!!.setOnClickListener(this)
        playPauseButton!!.setOnClickListener(this)
        enlargeButton!!.setOnClickListener(this)
        retryText!!.setOnClickListener(this)
        replayText!!.setOnClickListener(this)
        progressSeekBar!!.setOnSeekBarChangeListener(this)
        muteButton?.setOnClickListener(this)
        // Lets a tap on empty space reach onClick, where it is matched against this view.
        setOnClickListener(this)
    }

    /**
     * Shows or hides both bars together and tells the toggle listener each time. It returns early
     * with nothing changed when no player is set. The auto-hide timer is armed only when playback
     * is not paused, so bars shown while paused stay up until tapped again.
     */
    private fun setTopBottomVisible(visible: Boolean) {
        if (gzlVideoPlayer == null) return
        topBar!!.visibility = if (visible) VISIBLE else GONE
        bottomBar!!.visibility = if (visible) VISIBLE else GONE
        controlsVisible = visible
        if (visible) {
            if (!gzlVideoPlayer!!.isPaused && !gzlVideoPlayer!!.isBufferingPaused()) {
                startHideTimer()
            }
        } else {
            cancelHideTimer()
        }
        controlsToggleListener?.onControlsToggle(visible)
    }

    fun getCoverImage(): SimpleDraweeView? {
        return coverImage
    }

    /**
     * Show or hide mute button
     */
    fun setMuteButtonVisible(show: Boolean) {
        // Uses a safe call because the mute view is optional in the layout.
        muteButton?.visibility = if (show) VISIBLE else GONE
    }

    override fun setGZLVideoPlayer(videoPlayer: IGZLVideoPlayer?) {
        super.setGZLVideoPlayer(videoPlayer)
    }

    /**
     * 开始渐隐计时器
     */
    private fun startHideTimer() {
        // Cancelling first means each call restarts the full countdown, so any interaction resets
        // the hide delay.
        cancelHideTimer()
        if (hideTimer == null) {
            // The tick interval equals the total time, so onTick has no work to do and only
            // onFinish matters.
            hideTimer = object : CountDownTimer(ControlsHideDelayMs,ControlsHideDelayMs) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    setTopBottomVisible(false)
                }
            }
        }
        hideTimer!!.start()
    }

    /**
     * 取消渐隐计时器
     */
    private fun cancelHideTimer() {
        if (hideTimer != null) {
            hideTimer!!.cancel()
        }
    }

    override fun setImage(@DrawableRes resId: Int) {
        coverImage?.setImageResource(resId)
    }

    override fun hideBrightnessOverlay() {
        brightnessOverlay!!.visibility = GONE
    }

    override fun hideSeekOverlay() {
        seekOverlay!!.visibility = GONE
    }

    override fun hideVolumeOverlay() {
        volumeOverlay!!.visibility = GONE
    }

    /**
     * Only codes 10, 11 and 12 change the buttons. For 10, the window-mode button is hidden and
     * the enlarge button is shown with its enlarge icon. For 11, the window-mode button is shown
     * and the enlarge button is hidden with its icon set to shrink. For 12, only the window-mode
     * button is shown. Every code, including unknown ones, is still passed to the listener.
     */
    override fun onWindowModeChanged(playMode: Int) {
        when (playMode) {
            10 -> {
                windowModeButton!!.visibility = GONE
                enlargeButton!!.setImageResource(R.drawable.ic_player_enlarge)
                enlargeButton!!.visibility = VISIBLE
            }
            11 -> {
                windowModeButton!!.visibility = VISIBLE
                enlargeButton!!.visibility = GONE
                enlargeButton!!.setImageResource(R.drawable.ic_player_shrink)
            }
            12 -> {
                windowModeButton!!.visibility = VISIBLE
            }
        }
        windowModeListener?.onVideoWindowModeChange(playMode)
    }

    /**
     * Unknown codes are ignored. Codes 3 and 5 arm the hide timer and show the pause icon, while 4
     * and 6 cancel it and show the start icon. Codes 5 and 6 also show the pause indicator and
     * loading views.
     */
    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            -1 -> {
                cancelUpdateProgressTimer()
                // The bars are hidden first, so the next line can bring back only the top bar
                // above the error overlay. Swapping the order would leave the top bar hidden.
                setTopBottomVisible(false)
                topBar!!.visibility = VISIBLE
                errorOverlay!!.visibility = VISIBLE
            }
            1 -> {
                // Clears every overlay and bar so that only the loading views and pause indicator
                // remain.
                coverImage?.visibility = GONE
                pauseIndicator!!.visibility = VISIBLE
                loadingProgress?.visibility = VISIBLE
                errorOverlay!!.visibility = GONE
                completedOverlay!!.visibility = GONE
                topBar!!.visibility = GONE
                bottomBar!!.visibility = GONE
                centerPlayButton!!.visibility = GONE
            }
            // Uses the inherited progress timer, which calls updateProgress in this view.
            2 -> startUpdateProgressTimer()
            3 -> {
                pauseIndicator!!.visibility = GONE
                playPauseButton!!.setImageResource(R.drawable.ic_player_pause)
                startHideTimer()
            }
            4 -> {
                pauseIndicator!!.visibility = GONE
                playPauseButton!!.setImageResource(R.drawable.ic_player_start)
                cancelHideTimer()
            }
            5 -> {
                pauseIndicator!!.visibility = VISIBLE
                playPauseButton!!.setImageResource(R.drawable.ic_player_pause)
                loadingProgress?.visibility = VISIBLE
                startHideTimer()
            }
            6 -> {
                pauseIndicator!!.visibility = VISIBLE
                playPauseButton!!.setImageResource(R.drawable.ic_player_start)
                loadingProgress?.visibility = VISIBLE
                cancelHideTimer()
            }
            7 -> {
                cancelUpdateProgressTimer()
                // This also cancels the hide timer and notifies the toggle listener before the
                // cover and completed overlay appear.
                setTopBottomVisible(false)
                coverImage?.visibility = VISIBLE
                completedOverlay!!.visibility = VISIBLE
            }
        }
    }

    /**
     * Puts the view back to its idle look: center play button, cover and top bar shown, everything
     * else hidden and both progress values at zero. Timers are stopped so that no stale callback
     * changes views afterwards.
     */
    override fun resetViews() {
        controlsVisible = false
        cancelUpdateProgressTimer()
        cancelHideTimer()
        progressSeekBar!!.progress = 0
        progressSeekBar!!.secondaryProgress = 0
        centerPlayButton!!.visibility = VISIBLE
        coverImage?.visibility = VISIBLE
        bottomBar!!.visibility = GONE
        enlargeButton!!.setImageResource(R.drawable.ic_player_enlarge)
        topBar!!.visibility = VISIBLE
        windowModeButton!!.visibility = GONE
        pauseIndicator!!.visibility = GONE
        errorOverlay!!.visibility = GONE
        completedOverlay!!.visibility = GONE
        muteButton?.visibility = GONE
    }

    override fun onBrightnessChanged(newBrightnessProgress: Int) {
        brightnessOverlay!!.visibility = VISIBLE
        brightnessProgress!!.progress = newBrightnessProgress
    }

    /**
     * Turns a 0..100 gesture percentage into milliseconds. For example, progress 50 of duration
     * 90000 gives 50 * 90000 / 100 = 45000. The overlay, main seek bar and current-time text are
     * updated together, so they agree while dragging.
     */
    override fun onSeekChanged(duration: Int, newPositionProgress: Int) {
        seekOverlay!!.visibility = VISIBLE
        val newPosition =
            (newPositionProgress * duration.toLong() / 100f).toInt()
        seekTimeText!!.text = VideoPlayerUtils.formatDuration(newPosition)
        seekProgress!!.progress = newPositionProgress
        progressSeekBar!!.progress = newPositionProgress
        currentTimeText!!.text = VideoPlayerUtils.formatDuration(newPosition)
    }

    override fun onVolumeChanged(newVolumeProgress: Int) {
        volumeOverlay!!.visibility = VISIBLE
        volumeProgress!!.progress = newVolumeProgress
    }

    /**
     * Without a player, every value is 0. The buffer percentage is used directly as secondary
     * progress, which matches the seek bar's 0..100 scale. For example, position 45000 of duration
     * 180000 gives progress 25. Because the division is on floats, a 0/0 gives NaN, which toInt
     * turns into 0 instead of throwing.
     */
    override fun updateProgress() {
        val position = if (gzlVideoPlayer != null) gzlVideoPlayer!!.currentPosition else 0
        val duration = if (gzlVideoPlayer != null) gzlVideoPlayer!!.duration else 0
        val bufferPercentage = if (gzlVideoPlayer != null) gzlVideoPlayer!!.bufferPercentage else 0
        progressSeekBar!!.secondaryProgress = bufferPercentage
        val progress = (100f * position / duration).toInt()
        progressSeekBar!!.progress = progress
        currentTimeText!!.text = VideoPlayerUtils.formatDuration(position)
        totalDurationText!!.text = VideoPlayerUtils.formatDuration(duration)
        // Refreshes the wall clock in 24-hour form on every progress tick.
        clockText?.text = SimpleDateFormat("HH:mm", Locale.CHINA).format(Date())
    }

    /**
     * Nothing happens without a player. Each branch checks the player's state before acting, so
     * clicks in an unsuitable state, such as center play when not idle, are ignored.
     */
    override fun onClick(v: View) {
        if (gzlVideoPlayer == null) return
        if (v === centerPlayButton) {
            if (gzlVideoPlayer!!.isIdle()) {
                gzlVideoPlayer?.start()
            }
        } else if (v === windowModeButton) {
            if (gzlVideoPlayer!!.isFullScreen()) {
                gzlVideoPlayer?.exitFullScreen()
            } else if (gzlVideoPlayer!!.isTinyWindow()) {
                gzlVideoPlayer?.exitTinyWindow()
            }
        } else if (v === playPauseButton) {
            // Buffering counts as playing or paused here, so the button behaves the same during a
            // stall.
            if (gzlVideoPlayer!!.isPlaying || gzlVideoPlayer!!.isBufferingPlaying()) {
                gzlVideoPlayer?.pause()
            } else if (gzlVideoPlayer!!.isPaused || gzlVideoPlayer!!.isBufferingPaused()) {
                gzlVideoPlayer?.restart()
            }
        } else if (v === enlargeButton) {
            if (gzlVideoPlayer!!.isNormal() || gzlVideoPlayer!!.isTinyWindow()) {
                gzlVideoPlayer?.enterFullScreen()
            } else if (gzlVideoPlayer!!.isFullScreen()) {
                gzlVideoPlayer?.exitFullScreen()
            }
        } else if (v === retryText) {
            gzlVideoPlayer?.restart()
        } else if (v === replayText) {
            // Replay goes through the retry view's click, so both end up calling restart.
            retryText!!.performClick()
        } else if (v === muteButton) {
            // The icon is chosen from the state before the toggle: a player that was muted gets
            // the mute_off icon once it is unmuted.
            val muted = gzlVideoPlayer!!.isMuted
            gzlVideoPlayer?.setMute(!muted)
            muteButton?.setImageResource(if (muted) R.drawable.ic_player_mute_off else R.drawable.ic_player_mute_on)
        } else if (v === this@VideoControlsView) {
            // Bars toggle only during playback, pause or buffering. Taps while idle, errored or
            // completed do nothing.
            if (gzlVideoPlayer!!.isPlaying || gzlVideoPlayer!!.isPaused || gzlVideoPlayer!!.isBufferingPlaying() || gzlVideoPlayer!!.isBufferingPaused()) {
                setTopBottomVisible(!controlsVisible)
            }
        }
    }

    /**
     * Dragging does not seek. The position is applied once, when the finger is lifted.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (gzlVideoPlayer == null) return
        // A paused player is restarted before the seek, so releasing the bar also resumes
        // playback.
        if (gzlVideoPlayer!!.isBufferingPaused() || gzlVideoPlayer!!.isPaused) {
            gzlVideoPlayer?.restart()
        }
        val duration = gzlVideoPlayer!!.duration
        // Converts a 0..100 percentage back to a position, e.g. progress 25 of duration 120000
        // gives 30000. The Long factor keeps duration * progress from overflowing Int.
        val newPosition = (duration.toLong() * seekBar.progress / 100f).toLong()
        gzlVideoPlayer?.seekTo(newPosition.toInt())
        // Restarts the auto-hide countdown after the user finishes seeking.
        startHideTimer()
    }

    override fun setTitle(title: String?) {
        titleText!!.text = title
    }

    override fun setTotalDuration(length: Int) {
        totalDurationText!!.text = VideoPlayerUtils.formatDuration(length)
    }

    /**
     * Each listener is optional. While it is null, the matching notification is skipped.
     */
    private var controlsToggleListener: OnControlsToggleListener? = null
    private var windowModeListener: OnVideoWindowModeChangedListener? = null
    private var videoProgressListener: OnVideoProgressListener? = null

    fun setOnControlsToggleListener(listener: OnControlsToggleListener) {
        controlsToggleListener = listener
    }

    fun setOnVideoWindowModeChangedListener(listener: OnVideoWindowModeChangedListener) {
        windowModeListener = listener
    }

    fun setOnVideoProgressListener(l: OnVideoProgressListener) {
        this.videoProgressListener = l
    }

    companion object {
        /**
         * Used as both the countdown length and its tick interval.
         */
        private const val ControlsHideDelayMs = 8000L
    }



    /**
     * Placed after every property declaration so that their = null initializers run first. If this
     * block came earlier, those initializers would run afterwards and wipe out the views that
     * initViews assigns.
     */
    init {
        initViews()
    }
}
