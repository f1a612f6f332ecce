package com.calverex.smart.personal.setting.dark.plug

import unnamed.SwitchItemBean2

interface OnSwitchMultiListener {
    /**
     * The changed switch item may arrive as null, so implementations must check for it.
     */
    fun onSwitchMultiChanged(textBean: SwitchItemBean2?)
}
