package com.calverex.smart.ipc.camera.panel.ui.binocular.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback
import com.calverex.smart.camera.middleware.widget.ThingCameraView
import com.calverex.smart.camera.panelimpl.binocular.data.model.BinocularSubCamPlaybackModel
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus

/**
 * One lens's monitor on the binocular camera's playback page: the lens's video (its model's player draws into it),
 * a status tip over it, which retries the playback when tapped, and a frame while it is selected.
 */
class BinocularCamPlayBackMonitorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** The lens shown here. */
    var mModel: BinocularSubCamPlaybackModel? = null

    private val cameraView = ThingCameraView(context)
    private val statusTip = TextView(context)
    private var onVideoViewClick: (() -> Unit)? = null
    private var onRetryPlay: (() -> Unit)? = null
    private var onVideoPlayStateChanged: ((VideoPlayStatus?) -> Unit)? = null

    /** The lens's last play state (null before the first). */
    val videoPlayStatus: VideoPlayStatus?
        get() = mModel?.videoPlayStatus

    init {
        setBackgroundColor(Color.BLACK)
        addView(cameraView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        statusTip.setTextColor(Color.WHITE)
        statusTip.gravity = Gravity.CENTER
        statusTip.visibility = View.GONE
        statusTip.setOnClickListener {
            statusTip.visibility = View.GONE
            onRetryPlay?.invoke()
        }
        addView(statusTip, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Makes the video view for the lens's player and takes the lens's play states. */
    fun initPlayer() {
        val model = mModel ?: return
        cameraView.setViewCallback(object : AbsVideoViewCallback() {
            override fun videoViewClick() {
                onVideoViewClick?.invoke()
            }
        })
        cameraView.createVideoView(model.presenter.sdkProvider)
        model.presenter.generateMonitor(cameraView.createdView())
        model.onVideoPlayStatus = { status ->
            if (status?.status == VideoPlayStatus.PlayStatus.PLAY && status.isSuccess) {
                statusTip.visibility = View.GONE
            }
            onVideoPlayStateChanged?.invoke(status)
        }
    }

    fun setOnVideoViewClick(listener: () -> Unit) {
        onVideoViewClick = listener
    }

    fun setOnRetryPlay(listener: () -> Unit) {
        onRetryPlay = listener
    }

    fun setOnVideoPlayStateChanged(listener: (VideoPlayStatus?) -> Unit) {
        onVideoPlayStateChanged = listener
    }

    /** Shows the text over the video; type names the kind of tip (no line tells kinds apart, so each shows alike). */
    fun showStatusTip(type: Int, resId: Int) {
        statusTip.setText(resId)
        statusTip.visibility = View.VISIBLE
    }

    /** A selected monitor is framed, and its lens takes the page's snapshot, recording and sound. */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        mModel?.selected = selected
        foreground = if (selected) android.graphics.drawable.GradientDrawable().apply {
            setStroke(4, Color.parseColor("#FF2196F3"))
        } else null
    }
}
