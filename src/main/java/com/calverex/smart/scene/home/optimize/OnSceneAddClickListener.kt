package com.calverex.smart.scene.home.optimize

/** A tap on a scene list's "add" row (SceneAddViewHolder). */
fun interface OnSceneAddClickListener {
    fun onAddClick()
}
