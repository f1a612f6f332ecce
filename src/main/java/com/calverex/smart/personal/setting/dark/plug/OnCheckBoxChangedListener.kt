/*
 * Callback invoked with the CheckableItem, possibly null, whose checkbox changed.
 */
package com.calverex.smart.personal.setting.dark.plug

import unnamed.CheckableItem

interface OnCheckBoxChangedListener {
    fun onCheckBoxChanged(textBean: CheckableItem?)
}
