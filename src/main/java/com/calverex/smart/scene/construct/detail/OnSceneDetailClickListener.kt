package com.calverex.smart.scene.construct.detail

/** Taps on the scene editor's condition and action rows; each list listens to the ones it shows. */
interface OnSceneDetailClickListener {
    fun onItemClick(position: Int) {}

    fun onConditionClick(position: Int) {}

    fun onActionClick(index: Int) {}

    fun onActionLongClick(index: Int) {}
}
