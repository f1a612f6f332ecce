package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Wraps this drawable and tints it with the given color resource.
 */
fun Drawable.tintDrawable(context: Context, @ColorRes colors: Int): Drawable {
    // The tint is set on the wrapped instance, so callers must use the returned drawable.
    val wrappedDrawable = DrawableTint.wrap(this)
    val color = ContextCompat.getColor(context, colors)
    // valueOf gives a single color for every drawable state.
    DrawableTint.setTint(wrappedDrawable, ColorStateList.valueOf(color))
    return wrappedDrawable
}
