package com.calverex.smart.light.scene.plug.adapter

/** A row of the light scene's action or condition list tapped or long-pressed, by its position. */
interface OnLightSceneDetailClickListener {
    fun onItemClick(index: Int)

    fun onItemLongClick(index: Int)
}
