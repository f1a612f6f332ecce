/*
 * Reads one styled attribute per call, returning the given default (or null for drawables) when
 * the TypedArray has no value at that index, so callers need not check hasValue themselves.
 */
package unnamed

import android.content.res.TypedArray
import android.graphics.drawable.Drawable

/**
 * Reads a view's styled attributes, each with its default when the layout leaves it out.
 */
object AttrReader {
    @JvmStatic
    fun getColor(ta: TypedArray, index: Int, defaultValue: Int): Int =
        if (ta.hasValue(index)) ta.getColor(index, defaultValue) else defaultValue

    @JvmStatic
    fun getDrawable(ta: TypedArray, index: Int): Drawable? =
        if (ta.hasValue(index)) ta.getDrawable(index) else null

    @JvmStatic
    fun getDimensionPixelSize(ta: TypedArray, index: Int, defaultValue: Int): Int =
        if (ta.hasValue(index)) ta.getDimensionPixelSize(index, defaultValue) else defaultValue

    /**
     * Reads the attribute as a dimension, so a value of 4dp on a screen of density 2 comes back as
     * 8f pixels.
     */
    @JvmStatic
    fun readFloat(ta: TypedArray, index: Int, defaultValue: Float): Float =
        if (ta.hasValue(index)) ta.getDimension(index, defaultValue) else defaultValue

    @JvmStatic
    fun readInt(ta: TypedArray, index: Int, defaultValue: Int): Int =
        if (ta.hasValue(index)) ta.getInt(index, defaultValue) else defaultValue

    @JvmStatic
    fun readDrawable(ta: TypedArray, index: Int): Drawable? = getDrawable(ta, index)
}
