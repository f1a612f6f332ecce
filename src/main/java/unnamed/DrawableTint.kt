package unnamed

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Tinting of drawables, on AndroidX's DrawableCompat: wrap first, then tint the wrapped drawable.
 */
object DrawableTint {
    @JvmStatic fun wrap(drawable: Drawable): Drawable = DrawableCompat.wrap(drawable)
    @JvmStatic fun setTint(drawable: Drawable, color: Int) = DrawableCompat.setTint(drawable, color)
    @JvmStatic fun setTint(drawable: Drawable, colors: ColorStateList?) = DrawableCompat.setTintList(drawable, colors)
    @JvmStatic fun setTintList(drawable: Drawable, colors: ColorStateList?) = DrawableCompat.setTintList(drawable, colors)
    /** Tints the drawable itself (not a wrapped copy). */
    @JvmStatic fun tint(drawable: Drawable, color: Int) = DrawableCompat.setTint(drawable, color)
    @JvmStatic fun setTintMode(drawable: Drawable, mode: PorterDuff.Mode?) = DrawableCompat.setTintMode(drawable, mode ?: PorterDuff.Mode.SRC_IN)
}
