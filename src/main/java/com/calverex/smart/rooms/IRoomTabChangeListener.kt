/*
 * Callback contract for being told when a room tab is shown or hidden.
 */
package com.calverex.smart.rooms

interface IRoomTabChangeListener {
    fun onTabShown()
    fun onTabHidden()
}
