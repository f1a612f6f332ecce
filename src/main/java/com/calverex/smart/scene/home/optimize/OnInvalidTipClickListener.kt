package com.calverex.smart.scene.home.optimize

/** A tap on a scene list's invalid scenes tip (SceneInvalidTipViewHolder). */
fun interface OnInvalidTipClickListener {
    fun onInvalidTipClick()
}
