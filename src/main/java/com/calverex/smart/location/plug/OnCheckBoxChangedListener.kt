/*
 * Single-method callback that hands the chosen SelectableItem to whoever registered it.
 */
package com.calverex.smart.location.plug

import unnamed.SelectableItem

interface OnCheckBoxChangedListener {
    fun onCheckBoxChanged(selectedBean: SelectableItem)
}
