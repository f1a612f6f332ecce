package unnamed

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

/** This drawable, wrapped and tinted with the colour [color] (a colour value, not a resource). */
fun Drawable.tinted(color: Int): Drawable {
    val wrapped = DrawableTint.wrap(this)
    DrawableTint.setTint(wrapped, ColorStateList.valueOf(color))
    return wrapped
}
