/*
 * Declares callbacks that report a switch at a given position being turned on or off.
 */
package com.calverex.smart.homearmed.setting.listeners

interface IThingSwitchOnListener {
    fun onSwitchOn(position: Int)

    fun onSwitchOff(position: Int)
}
