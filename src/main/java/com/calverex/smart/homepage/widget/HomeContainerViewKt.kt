package com.calverex.smart.homepage.widget

import com.calverex.smart.homepage.R

/**
 * Styleable array read by HomeContainerLayoutParams; entry 0 is view_sticky.
 */
internal val stickys = intArrayOf(
    R.attr.view_sticky
)
