package com.calverex.smart.scene.construct.extension

/** A tap-to-run scene's icon chosen in the icon list: its address and its place in the list. */
interface OnIconClickListener {
    fun onIconClick(url: String?, position: Int)
}
