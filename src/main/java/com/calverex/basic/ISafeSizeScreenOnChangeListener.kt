package com.calverex.basic

/** Told when the screen's safe size changes (a fold opens, a window resizes): the old and new sizes. */
interface ISafeSizeScreenOnChangeListener {
    fun onSafeSizeScreenChange(size: IntArray, size2: IntArray)
}
