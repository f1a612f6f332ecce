/*
 * Draws a tinted scan-line bitmap that sweeps down the view in a loop. onDraw always schedules
 * another redraw 5 ms later, so the view keeps invalidating itself, and only after startScanning
 * does each frame also advance and draw the line. The view height is read after layout via post,
 * with a fallback in drawScanLine in case a frame is drawn first.
 */
package com.calverex.smart.mlkit.qrcode.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.calverex.smart.android.common.utils.ThingCommonUtil
import com.calverex.smart.multimedia.qrcode.R

class ViewfinderView constructor(context: Context?, attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * Top edge of the line in pixels; it goes negative while the line enters from above.
     */
    private var scanLineY = 0
    private var viewHeight = 0
    private var scanning = false
    private val scanStep = 12
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var scanLineBitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.scan)
    private var scanRect = Rect()

    init {
        // height is still 0 during construction, so it is read after the first layout pass.
        post { viewHeight = height }
    }

    private fun drawScanLine(canvas: Canvas, frame: Rect) {
        if (viewHeight == 0) {
            viewHeight = height
        }
        val lineWidth = ThingCommonUtil.dip2px(context, 64f)
        // The line travels scanStep (12px) per frame from just above the top. Once it reaches
        // viewHeight - lineWidth, it jumps back to -lineWidth. At density 3, lineWidth is 64dp =
        // 192px, so it restarts at -192.
        if (scanLineY <= 0 - lineWidth) {
            scanLineY = 0 - lineWidth
        }
        if (scanLineY >= viewHeight - lineWidth) {
            scanLineY = 0 - lineWidth
        } else {
            scanLineY += scanStep
        }
        // Indexed set on Rect takes left, top and right, and assigns bottom, so the line spans the
        // full frame width and lineWidth in height.
        scanRect[frame.left, scanLineY, frame.right] = scanLineY + lineWidth
        // SRC_IN replaces the bitmap's colours with the theme colour while keeping its alpha, so
        // only the line's shape shows.
        paint.colorFilter = PorterDuffColorFilter(
            context.resources.getColor(com.calverex.smart.theme.R.color.colorResU),
            PorterDuff.Mode.SRC_IN
        )
        canvas.drawBitmap(scanLineBitmap, null, scanRect, paint)
    }

    fun startScanning() {
        scanning = true
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        val frame = Rect(0, 0, width, height)
        if (scanning) {
            drawScanLine(canvas, frame)
        }
        // The region is 6 px larger than the view on each side, and the redraw is re-posted on
        // every draw.
        postInvalidateDelayed(5, frame.left - 6, frame.top - 6, frame.right + 6, frame.bottom + 6)
    }

    companion object
}
