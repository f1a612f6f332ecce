/*
 * Extension helpers for views. One inserts line breaks so each line of text fits a pixel width at
 * the view's text size. Others change the layout params' width or height. Two replace the
 * background with a rounded GradientDrawable.
 */
package unnamed

import android.text.TextPaint
import android.view.View
import android.widget.TextView

fun TextView.setWrappedText(text: String?, maxWidth: Int) {
    // textSize is in pixels, the same unit TextPaint expects.
    this.text = text.wrapText(maxWidth, textSize)
}


private fun String?.wrapText(maxWidth: Int, textSize: Float): String {
    if (isNullOrEmpty()) return ""
    val paint = TextPaint().apply {
        this.textSize = textSize
    }
    val sb = StringBuilder()
    // Text is broken per character, not per word. For example, with maxWidth 100 and characters 30
    // wide, three characters fill 90. The fourth would reach 120, so a newline goes in before it.
    var currentWidth = 0f
    for (element in this) {
        val char = element
        val width = paint.measureText(char.toString())
        if (currentWidth + width > maxWidth) {
            sb.append("\n")
            currentWidth = 0f
        }
        sb.append(char)
        currentWidth += width
    }
    return sb.toString()
}


/**
 * 设置View的高度
 */
fun View.setHeight(height: Int) {
    // layoutParams must already be set, or this line throws. Assigning it back makes the view lay
    // out again with the new size.
    val params = this.layoutParams
    params.height = height
    this.layoutParams = params
}

fun View.setSize(width: Int, height: Int) {
    val params = this.layoutParams
    params.width = width
    params.height = height
    this.layoutParams = params
}

fun View.setWidth(width: Int) {
    val params = this.layoutParams
    params.width = width
    this.layoutParams = params
}

/** Gives the view a rounded background of the given corner radius (its colour comes from the background tint). */
fun View.setRoundCorner(radius: Float) {
    background = android.graphics.drawable.GradientDrawable().apply {
        cornerRadius = radius
        setColor(android.graphics.Color.WHITE)
    }
}

/** Gives the view a rounded background of the given corner radius and colour. */
fun View.radius(radius: Float, color: Int) {
    // Each call creates a fresh drawable, so any earlier background is discarded.
    background = android.graphics.drawable.GradientDrawable().apply {
        cornerRadius = radius
        setColor(color)
    }
}
