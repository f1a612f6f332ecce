package com.calverex.smart.scene.home.automation

/** An automation card's taps: the card or its arrow (open the automation), its switch (turn it on or off). */
interface OnAutomationClickListener {
    fun onAutomationClick(sceneId: String)

    fun onSwitchClick(sceneId: String)
}

/** A long press on an automation card: the automation and the card's positions in its adapter and in the list. */
interface OnAutomationLongClickListener {
    fun onAutomationLongClick(sceneId: String, bindingPosition: Int, absolutePosition: Int)
}
