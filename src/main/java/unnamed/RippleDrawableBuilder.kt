/*
 * Builds a RippleDrawable over the base drawable from buildBaseDrawable. The ripple color comes
 * from colorStateList when it is set. Otherwise color is wrapped in a single wildcard state. The
 * mask is a recolored copy of a shape or gradient base, or a ColorDrawable. The radius is applied
 * through RippleRadiusUtils.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.util.StateSet

class RippleDrawableBuilder : BaseDrawableBuilder<RippleDrawableBuilder>() {
    /** 由setColor2设置 */
    private var color = -4560696

    /** 或 setColorStateList */
    private var colorStateList: ColorStateList? = null

    /** 设置ripple的radius */
    private var radius = -1

    fun setRadius(radius: Int): RippleDrawableBuilder {
        this.radius = radius
        return this
    }

    fun setColor2(color: Int): RippleDrawableBuilder {
        this.color = color
        return this
    }

    fun setColorStateList(colorStateList: ColorStateList?): RippleDrawableBuilder {
        this.colorStateList = colorStateList
        return this
    }

    override fun build(): Drawable {
        // buildBaseDrawable must not return null here; a null throws NullPointerException.
        val baseDrawable = buildBaseDrawable()!!
        val csl: ColorStateList = colorStateList
            ?: ColorStateList(
                arrayOf(
                    StateSet.WILD_CARD
                ),
                intArrayOf(
                    color
                )
            )
        val maskColor =-16777216
        // For a DrawableContainer, the mask follows the child that is currently shown.
        var maskDrawable: Drawable? = if (baseDrawable is DrawableContainer) {
            baseDrawable.current
        } else {
            baseDrawable
        }
        if (maskDrawable is ShapeDrawable) {
            val constantState = (maskDrawable.constantState)
            if (constantState != null) {
                // Mutating the copy before recoloring keeps the base drawable, which shares the
                // constant state, at its own paint color.
                maskDrawable = constantState.newDrawable().mutate()
                    .let { it as ShapeDrawable }
                maskDrawable.paint.color = maskColor
            }
        } else if (maskDrawable is GradientDrawable) {
            val constantState = (maskDrawable.constantState)
            if (constantState != null) {
                maskDrawable = constantState.newDrawable().mutate()
                    .let { it as GradientDrawable }
                maskDrawable.setColor(maskColor)
            }
        } else {
            // Any other type, or a null current child, gets a plain rectangular ColorDrawable
            // mask.
            maskDrawable = ColorDrawable(maskColor)
        }
        val rippleDrawable = RippleDrawable(csl, baseDrawable, maskDrawable)
        RippleRadiusUtils.setRadius(rippleDrawable, radius)
        rippleDrawable.invalidateSelf()
        return rippleDrawable
    }
}
