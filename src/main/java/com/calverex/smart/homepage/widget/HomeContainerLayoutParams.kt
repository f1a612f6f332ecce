/*
 * Adds a sticky flag to frame layout params; HomeContainerView stacks sticky children at the top
 * and lays out the rest below them.
 */
package com.calverex.smart.homepage.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

class HomeContainerLayoutParams : FrameLayout.LayoutParams {

    var sticky: Boolean = false

    constructor(width: Int, height: Int) : super(width, height)

    /**
     * Copies gravity and sticky only when the source carries them.
     */
    constructor(source: ViewGroup.LayoutParams) : super(source) {
        if (source is FrameLayout.LayoutParams) {
            gravity = source.gravity
        }
        if (source is HomeContainerLayoutParams) {
            sticky = source.sticky
        }
    }

    constructor(c: Context, attrs: AttributeSet?) : super(c, attrs) {
        c.obtainStyledAttributes(attrs, stickys).apply {
            // Index 0 is the first entry of stickys; a missing attribute leaves sticky false.
            sticky = getBoolean(0, false)
            recycle()
        }
    }
}
