package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** An icon resource in a colour resource (null when the icon can't be loaded). */
object IconTinter {
    fun tintIcon(context: Context, drawableRes: Int, colorRes: Int): Drawable? {
        val icon = ContextCompat.getDrawable(context, drawableRes)?.mutate() ?: return null
        return DrawableTinter.tintDrawableWithColor(icon, ContextCompat.getColor(context, colorRes))
    }
}
