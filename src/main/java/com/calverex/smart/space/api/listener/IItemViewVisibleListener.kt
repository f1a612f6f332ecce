package com.calverex.smart.space.api.listener

/** A list item's holder told when more (true) or less (false) than half of it is on screen. */
interface IItemViewVisibleListener {
    fun onItemViewVisible(visible: Boolean)
}
