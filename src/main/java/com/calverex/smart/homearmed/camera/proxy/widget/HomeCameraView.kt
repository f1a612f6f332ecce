package com.calverex.smart.homearmed.camera.proxy.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.homearmed.camera.proxy.bean.HomeCameraManager

/**
 * A camera's live picture on a home camera card: the bound camera session's player draws into it;
 * it passes the session's preview and mute changes on to [cameraListener] (the card's holder).
 */
class HomeCameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val videoView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    private var manager: HomeCameraManager? = null
    var cameraListener: HomeCameraManager.Listener? = null
    /** Told 2041 when the bound session's preview starts (the camera grid's cells). */
    private var handlerListener: SafeHandler? = null

    init {
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun bindCameraManager(cameraManager: HomeCameraManager) {
        manager?.listener = null
        manager = cameraManager
        cameraManager.listener = object : HomeCameraManager.Listener {
            override fun onPreviewChanged(isPreview: Boolean) {
                cameraListener?.onPreviewChanged(isPreview)
                if (isPreview) handlerListener?.sendEmptyMessage(2041)
            }

            override fun onMuteChanged(isMute: Boolean) {
                cameraListener?.onMuteChanged(isMute)
            }
        }
        cameraManager.cameraP2P?.generateCameraView(videoView)
    }

    fun startPreview() {
        videoView.visibility = View.VISIBLE
        manager?.startPreview(null)
    }

    fun stopPlay() {
        manager?.stopPreview(null)
    }

    /** Back to the not-playing look: the picture hidden until the next preview. */
    fun resetPlayView() {
        videoView.visibility = View.INVISIBLE
    }

    fun clearVideoView() {
        videoView.setImageDrawable(null)
    }

    fun toggleMute() {
        manager?.toggleMute()
    }

    /** 1 mutes the bound session's sound, 0 turns it on. */
    fun setMute(mute: Int) {
        val session = manager ?: return
        if (session.isMute != (mute == 1)) session.toggleMute()
    }

    fun setHandlerListener(handler: SafeHandler?) {
        handlerListener = handler
    }
}
