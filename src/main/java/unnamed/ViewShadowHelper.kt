package unnamed

import android.graphics.Outline
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Gives a view a colored shadow: its elevation, spot and ambient shadow colors, and an outline
 * moved by (offsetX, offsetY) whose top starts shapeOffsetY into the view (a negative value cuts
 * the bottom instead), for views whose visible shape does not fill their bounds.
 */
object ViewShadowHelper {
    @JvmStatic
    fun applyShadow(
        view: View,
        shadowColor: Int,
        elevation: Int,
        ambientShadowColor: Int,
        offsetX: Int,
        offsetY: Int,
        shapeOffsetY: Int,
    ) {
        view.elevation = elevation.toFloat()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.outlineSpotShadowColor = shadowColor
            view.outlineAmbientShadowColor = ambientShadowColor
        }
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                val top = if (shapeOffsetY > 0) shapeOffsetY else 0
                val bottom = if (shapeOffsetY < 0) v.height + shapeOffsetY else v.height
                outline.setRect(offsetX, top + offsetY, v.width + offsetX, bottom + offsetY)
            }
        }
    }
}
