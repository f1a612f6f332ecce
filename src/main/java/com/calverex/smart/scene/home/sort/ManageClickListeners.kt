package com.calverex.smart.scene.home.sort

/** A tap on a tap-to-run scene of the whole-house manage list. */
fun interface OnManualManageClickListener {
    fun onItemClick(sceneId: String)
}

/** A tap on an automation of the whole-house manage list. */
fun interface OnAutomationManageClickListener {
    fun onItemClick(sceneId: String)
}
