/*
 * Callback invoked with the SwitchMultiItemBean, possibly null, whose switch changed.
 */
package com.calverex.smart.personal.setting.dark.plug

import unnamed.SwitchMultiItemBean

interface OnSwitchMultiListener {
    fun onSwitchMultiChanged(textBean: SwitchMultiItemBean?)
}
