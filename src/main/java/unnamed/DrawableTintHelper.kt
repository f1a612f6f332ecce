package unnamed

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat

/** Tints drawables without touching the shared constant state of the original. */
object DrawableTintHelper {
    @JvmStatic
    fun tint(drawable: Drawable, color: Int): Drawable {
        val wrapped = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTint(wrapped, color)
        return wrapped
    }

    @JvmStatic
    fun tint(drawable: Drawable, colors: ColorStateList): Drawable {
        val wrapped = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTintList(wrapped, colors)
        return wrapped
    }

    /** Sets a text view's start, top, end and bottom drawables, each tinted with [colors]. */
    @JvmStatic
    fun setCompoundDrawables(textView: TextView, drawables: Array<Drawable?>, colors: ColorStateList) {
        val tinted = drawables.map { d ->
            d?.let { tint(it, colors).apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) } }
        }
        textView.setCompoundDrawablesRelative(tinted[0], tinted[1], tinted[2], tinted[3])
    }
}
