package unnamed

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

object ViewRadiusUtil {
    /** Clips the view to a rounded rectangle of the given corner radius (pixels). */
    fun setRadius(view: View, radius: Float) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, radius)
            }
        }
        view.clipToOutline = true
    }
}
