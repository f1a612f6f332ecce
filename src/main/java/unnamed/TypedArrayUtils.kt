/*
 * Extension readers for TypedArray that throw IllegalArgumentException when the attribute at the
 * index has no value, instead of falling back to a default. Each runs checkAttribute first and
 * then reads with the platform getter. The 0 or 0F defaults passed there are never returned for an
 * unset attribute. The color state list and string readers also throw IllegalStateException when
 * the value present can't be converted.
 */
package unnamed

import android.content.res.ColorStateList
import android.content.res.TypedArray
import androidx.annotation.AnyRes
import androidx.annotation.ColorInt
import androidx.annotation.StyleableRes

private fun TypedArray.checkAttribute(@StyleableRes index: Int) {
    if (!hasValue(index)) {
        throw IllegalArgumentException("Attribute not defined in set.")
    }
}

@ColorInt
fun TypedArray.getColorOrThrow(@StyleableRes index: Int): Int {
    checkAttribute(index)
    return getColor(index, 0)
}

fun TypedArray.getColorStateListOrThrow(
    @StyleableRes index: Int,
): ColorStateList {
    checkAttribute(index)
    return getColorStateList(index) ?: run {
        throw IllegalStateException("Attribute value was not a color or color state list.")
    }
}

fun TypedArray.getDimensionOrThrow(
    @StyleableRes index: Int,
): Float {
    checkAttribute(index)
    return getDimension(index, 0F)
}

@AnyRes
fun TypedArray.getResourceIdOrThrow(
    @StyleableRes index: Int,
): Int {
    checkAttribute(index)
    return getResourceId(index, 0)
}

fun TypedArray.getStringOrThrow(@StyleableRes index: Int): String {
    checkAttribute(index)
    return getString(index) ?: run {
        throw IllegalStateException("Attribute value could not be coerced to String.")
    }
}
