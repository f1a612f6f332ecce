package unnamed

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.text.style.ReplacementSpan

/**
 * A tag in a line of text (the paid mark before a recommended scene's name): its text on a rounded
 * background of the given height, a gradient from start to end colour, with the padding on each side.
 */
class GradientTagSpan(
    private val backgroundStartColor: Int,
    private val backgroundEndColor: Int,
    private val backgroundHeight: Float,
    private val backgroundPadding: Int,
) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (paint.measureText(text, start, end) + 2 * backgroundPadding).toInt()

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val width = paint.measureText(text, start, end) + 2 * backgroundPadding
        val centre = (top + bottom) / 2f
        val rect = RectF(x, centre - backgroundHeight / 2, x + width, centre + backgroundHeight / 2)
        val background = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = LinearGradient(rect.left, 0f, rect.right, 0f, backgroundStartColor, backgroundEndColor, Shader.TileMode.CLAMP)
        }
        canvas.drawRoundRect(rect, backgroundHeight / 2, backgroundHeight / 2, background)
        canvas.drawText(text ?: return, start, end, x + backgroundPadding, y.toFloat(), paint)
    }
}
