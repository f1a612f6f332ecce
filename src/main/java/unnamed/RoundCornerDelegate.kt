package unnamed

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View

/**
 * Gives its view a rounded background: one GradientDrawable whose colour and corner radii are set
 * here.
 */
class RoundCornerDelegate(targetView: View) : RoundCornerHelper(targetView) {

    private val background = GradientDrawable()

    private fun apply() {
        if (targetView.background !== background) targetView.background = background
    }

    fun setBackgroundColor(color: Int) {
        background.setColor(color)
        apply()
    }

    fun setBackgroundColorList(colorStateList: ColorStateList) {
        background.color = colorStateList
        apply()
    }

    override fun setCornerRadius(radius: Float) {
        background.cornerRadius = radius
        apply()
    }

    override fun setCornerRadii(radii: FloatArray) {
        background.cornerRadii = radii
        apply()
    }

    /** Four corners (top left, top right, bottom left, bottom right) in the unit given. */
    override fun setCornerRadii(radii: FloatArray, unit: Int) {
        val metrics = targetView.resources.displayMetrics
        val px = FloatArray(4) { i -> TypedValue.applyDimension(unit, radii.getOrElse(i) { 0f }, metrics) }
        // GradientDrawable takes two radii per corner, clockwise from the top left.
        setCornerRadii(floatArrayOf(px[0], px[0], px[1], px[1], px[3], px[3], px[2], px[2]))
    }
}

/** Reads the corner attributes when there are any; without an attribute set the corners stay as they are. */
fun RoundCornerHelper.parseAttrs(attrs: android.util.AttributeSet?) {
    if (attrs != null) parseAttrs(attrs, 0f)
}
