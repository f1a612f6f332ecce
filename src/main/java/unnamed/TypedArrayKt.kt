package unnamed

import android.content.res.TypedArray

/** Reads an integer (or color) attribute, [defValue] when the attribute is not set. */
fun TypedArray.readInt(index: Int, defValue: Int): Int = getInt(index, defValue)
