package unnamed

import android.content.res.TypedArray
import android.graphics.drawable.Drawable

/*
 * Reads of optional view attributes: each returns the given default (or null) when the attribute
 * is not set in the TypedArray.
 */

fun TypedArray.getColorOrDefault(index: Int, default: Int): Int =
    if (hasValue(index)) getColor(index, default) else default

fun TypedArray.getDimensionOrDefault(index: Int, default: Int): Int =
    if (hasValue(index)) getDimensionPixelSize(index, default) else default

fun TypedArray.getDrawableOrNull(index: Int): Drawable? =
    if (hasValue(index)) getDrawable(index) else null
