package unnamed

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat

/** Tints drawables and puts them around a text view. */
object CompoundDrawableTintHelper {
    /** Sets the text view's start, top, end and bottom drawables (null for none), each tinted with the colours. */
    @JvmStatic
    fun tintCompoundDrawables(view: TextView, drawables: Array<Drawable?>, colors: ColorStateList) {
        val tinted = drawables.map { d ->
            d?.let { DrawableCompat.wrap(it.mutate()).also { w -> DrawableCompat.setTintList(w, colors) } }
        }
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(
            tinted.getOrNull(0), tinted.getOrNull(1), tinted.getOrNull(2), tinted.getOrNull(3)
        )
    }

    /** The same, under the name the add-card page calls. */
    @JvmStatic
    fun applyTint(view: TextView, drawables: Array<Drawable?>, colors: ColorStateList) =
        tintCompoundDrawables(view, drawables, colors)

    /** The same, under the name the personal info page's avatar row calls. */
    @JvmStatic
    fun setCompoundDrawableTint(view: TextView, drawables: Array<Drawable?>, colors: ColorStateList) =
        tintCompoundDrawables(view, drawables, colors)

    /** The same, under the name the device management page calls. */
    @JvmStatic
    fun setTintedCompoundDrawables(view: TextView, drawables: Array<Drawable?>, colors: ColorStateList) =
        tintCompoundDrawables(view, drawables, colors)
}
