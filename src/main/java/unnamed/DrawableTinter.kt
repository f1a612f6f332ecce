/*
 * Tints drawables by wrapping and mutating them through DrawableTint, then setting a tint mode and
 * a tint list.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt

/**
 * Tint Drawable with color or ColorStateList
 *
 */
object DrawableTinter {

    fun tintDrawableWithColor(drawable: Drawable, @ColorInt 
            tintColor: Int): Drawable? {
        // One colour becomes a ColorStateList for every state; SRC_IN keeps the drawable's shape
        // and replaces its colours.
        return tintDrawableWithMode(drawable, ColorStateList.valueOf(tintColor), PorterDuff.Mode.SRC_IN)
    }

    fun tintDrawableWithMode(drawable: Drawable, tintColors: ColorStateList?, tintMode: PorterDuff.Mode): Drawable? {
        val unwrapped = DrawableTint.wrap(drawable).mutate()
        DrawableTint.setTintMode(unwrapped, tintMode)
        DrawableTint.setTintList(unwrapped, tintColors)
        return unwrapped
    }

}
