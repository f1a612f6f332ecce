/*
 * A video view that downloads a clip through VideoDownLoadManager, plays it in a VideoView and can
 * drive an attached SeekBar. setSource starts the download and posts the resulting path or URI to
 * the VideoView. Once the video is prepared, the init listener applies looping, volume, the seek
 * bar range and any position saved by pause, then hides the spinner. setUpSeekbar must run before
 * the first startPlayback, since only that call schedules the progress timer.
 */
package com.calverex.smart.activator.ui.kit.viewutil

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.VideoView
import com.calverex.smart.activator.ui.kit.R
import com.calverex.smart.activator.ui.kit.utils.VideoDownLoadManager
import com.calverex.smart.activator.ui.kit.viewutil.GifOrVideoPlayView.PlayableView
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import unnamed.LogUtil
import unnamed.MainThreadRunner as MainThread

class VideoPlayView(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr), PlayableView {


    /**
     * Single-thread scheduler for the seek bar refresh; onDestroy shuts it down.
     */
    private val executor = Executors.newScheduledThreadPool(1)
    private var seekBar: SeekBar? = null
    /**
     * True while a finger is on the seek bar, so the timer does not overwrite the drag position.
     */
    private var touching: Boolean = false
    private lateinit var pb : ProgressBar
    private lateinit var videoView : VideoView

    /**
     * Position in ms saved by pause; -1 means none. The prepared listener seeks back to it.
     */
    private var seekPosition = -1
    private var started = false
    private var downloadManager: VideoDownLoadManager = VideoDownLoadManager(getContext())
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        inflate(context, R.layout.view_video_play, this)
        var isLooping = true
        var needVolumn = false
        // With a null context the defaults hold: looping on, sound off.
        context?.obtainStyledAttributes(attrs, R.styleable.attrIdsPairLayout)?.let { typedArray ->
            isLooping = typedArray.getBoolean(R.styleable.attrIdsListRow, true)
            needVolumn = typedArray.getBoolean(R.styleable.attrIdsBorderDrawable, false)
            typedArray.recycle()
        }
        videoView = findViewById(R.id.videoView)
        pb = findViewById(R.id.pb)
        findViewById<VideoView>(R.id.videoView).setOnPreparedListener { mediaPlayer ->
            mediaPlayer.isLooping = isLooping
            // The range is the clip duration in ms, matching currentPosition and the values
            // SeekBarListener passes to seekTo.
            seekBar?.let {seekBar->
                seekBar.max = videoView.duration
            }
            if (seekPosition != -1) {
                videoView.seekTo(seekPosition)
                seekBar?.progress = seekPosition
            }
            if (!needVolumn) {
                mediaPlayer.setVolume(0f, 0f)
            }
            pb.visibility = GONE
        }
        videoView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {

            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // The spinner shows when the surface goes away; the prepared listener hides it
                // once the video is ready again.
                pb.visibility = VISIBLE
            }
        })

    }

    fun isPlaying() = videoView.isPlaying

    fun startPlayback(){
        // The timer is set up only once, but start runs on every call.
        if (!started) {
            seekBar?.let {
                // 每 100ms 在主线程同步一次进度条
                executor.scheduleAtFixedRate({
                    // The timer fires on its worker thread, so view access is posted to the main
                    // thread.
                    MainThread.post {
                        if (!touching) {
                            seekBar?.progress = videoView.currentPosition
                        }
                    }
                }, 0, 100, TimeUnit.MILLISECONDS)
            }
            started = true
        }
        videoView.start()

    }

    fun setOnCompletionListener(listener: (MediaPlayer) -> Unit) {
        videoView.setOnCompletionListener(listener)
    }

    override fun onDestroy() {
        LogUtil.log("VideoDownLoadManager.TAG", "onDestroy  $downloadManager")
        downloadManager.release()
        executor.shutdown()

    }
    // 高度固定为宽度的 3/4
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The height is forced EXACTLY, so a width of 800 gives 600 whatever the parent's height
        // spec is. setMeasuredDimension then overrides LinearLayout's own result.
        val height = width * 3 / 4
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
        setMeasuredDimension(width, height)
    }
    override fun pause(){
        videoView.pause()
        seekPosition = videoView.currentPosition
    }
    override fun resume() {
        videoView.resume()
    }

    fun setLocalSource(url: String){

    }

    fun setSource(url: String) {
        // Each call uses a fresh random id as the download key.
        downloadManager.startDownload(UUID.randomUUID().toString(), url)
        downloadManager.setOnDownloadListener { path, isCloud->

            MainThread.post {
                // A cloud result is parsed as a URI and started at once. A local path is only set,
                // which leaves starting to startPlayback.
                if (isCloud) {
                    videoView.setVideoURI(Uri.parse(path))
                    videoView.start()
                } else {
                    videoView.setVideoPath(path)
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setUpSeekbar(seekBar: SeekBar) {
        seekBar.setOnSeekBarChangeListener(SeekBarListener(videoView))
        this.seekBar = seekBar
        // Returning false leaves the event to the SeekBar, so dragging still works while touching
        // is tracked.
        seekBar.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                touching = true
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                touching = false
            }
            false
        }
    }

}
