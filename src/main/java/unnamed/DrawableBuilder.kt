/*
 * Collects shape, corner radius, fill and stroke through chained calls that return the same
 * builder, with the set-prefixed calls forwarding to the plain ones. build makes a fresh
 * GradientDrawable from these settings each time. The defaults give a rectangle with square
 * corners, fill colour 0 (transparent) and no stroke.
 */
package unnamed

import android.graphics.drawable.GradientDrawable

/** Builds a plain shape drawable: its shape (GradientDrawable's codes), corners and fill. */
class DrawableBuilder {
    private var shape = GradientDrawable.RECTANGLE
    private var radius = 0f
    private var color = 0
    private var strokeColor = 0
    private var strokeWidth = 0

    fun shape(shape: Int): DrawableBuilder = apply { this.shape = shape }

    fun cornerRadius(radius: Int): DrawableBuilder = apply { this.radius = radius.toFloat() }

    fun solidColor(color: Int): DrawableBuilder = apply { this.color = color }

    fun setShape(shape: Int): DrawableBuilder = shape(shape)

    fun setCornerRadius(radius: Int): DrawableBuilder = cornerRadius(radius)

    fun setSolidColor(color: Int): DrawableBuilder = solidColor(color)

    fun strokeColor(color: Int): DrawableBuilder = apply { strokeColor = color }

    fun strokeWidth(width: Int): DrawableBuilder = apply { strokeWidth = width }

    fun build(): GradientDrawable = GradientDrawable().apply {
        shape = this@DrawableBuilder.shape
        cornerRadius = radius
        setColor(this@DrawableBuilder.color)
        // A stroke is added only for a width above zero, so setting a stroke colour alone changes
        // nothing.
        if (strokeWidth > 0) setStroke(strokeWidth, strokeColor)
    }
}
