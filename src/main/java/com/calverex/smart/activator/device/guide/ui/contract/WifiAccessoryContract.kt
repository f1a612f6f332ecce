/*
 * Defines a view contract that lets a caller set the screen's visibility.
 */
package com.calverex.smart.activator.device.guide.ui.contract

interface WifiAccessoryContract {
    interface View {
        fun setViewVisibility(visibility: Int)
    }
}
