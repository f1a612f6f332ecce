/*
 * A text view that paints a filled tag shape in a fixed green behind its text. On every draw it
 * rebuilds the path from the current measured size, fills it, and then lets the text draw on top.
 */
package com.calverex.security.armed.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class SecurityTagTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val paint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val tagPath = Path()

    init {
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#04cda1")
    }

    /**
     * The outline rounds the top-left and bottom-right corners with quadratic curves that span
     * half the height, and leaves the other two corners square. For a view 100 by 40, each curve
     * spans 20 px.
     */
    private fun updateTagPath() {
        val mHalfHeight = measuredHeight / 2f
        val mHeight = measuredHeight.toFloat()

        tagPath.reset()
        tagPath.moveTo(0f, mHeight)
        tagPath.lineTo(0f, mHalfHeight)
        tagPath.quadTo(0f, 0f, mHalfHeight, 0f)
        tagPath.lineTo(measuredWidth.toFloat(), 0f)
        tagPath.lineTo(measuredWidth.toFloat(), mHalfHeight)
        tagPath.quadTo(measuredWidth.toFloat(), mHeight, measuredWidth.toFloat() - mHalfHeight, mHeight)
        tagPath.close()
    }

    override fun onDraw(canvas: Canvas?) {
        updateTagPath()
        canvas?.drawPath(tagPath, paint)
        // super is called after drawPath so the text lands above the filled shape.
        super.onDraw(canvas)
    }
}
