/*
 * Resizes every child that has FrameLayout params so it covers the frame at the video's aspect
 * ratio, centred, with the overflow cropped. setVideoSize stores the video size and refits to the
 * current view size. fitToFrame does nothing until both sizes are positive, so calling it again
 * after layout applies the fit.
 */
package com.calverex.smart.splash.guide

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holds the guide video: setVideoSize() takes the video's size, fitToFrame() the frame's; the
 * children are sized to cover the frame with the video's aspect ratio, centred.
 */
class NewOEMAppGuideFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var videoWidth = 0
    private var videoHeight = 0

    fun setVideoSize(mediaWidth: Int, mediaHeight: Int) {
        videoWidth = mediaWidth
        videoHeight = mediaHeight
        fitToFrame(width, height)
    }

    fun fitToFrame(frameWidth: Int, frameHeight: Int) {
        if (videoWidth <= 0 || videoHeight <= 0 || frameWidth <= 0 || frameHeight <= 0) return
        // Taking the larger ratio makes both sides reach the frame. For example, a 1080x1920 frame
        // and a 720x720 video give max(1.5, 2.67), so children become 1920x1920.
        val scale = maxOf(frameWidth.toFloat() / videoWidth, frameHeight.toFloat() / videoHeight)
        val w = (videoWidth * scale).toInt()
        val h = (videoHeight * scale).toInt()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams as? LayoutParams ?: continue
            // Skips children that already have this size, so repeated fits do not reassign
            // layoutParams and request another layout.
            if (lp.width == w && lp.height == h) continue
            lp.width = w
            lp.height = h
            lp.gravity = android.view.Gravity.CENTER
            child.layoutParams = lp
        }
    }
}
