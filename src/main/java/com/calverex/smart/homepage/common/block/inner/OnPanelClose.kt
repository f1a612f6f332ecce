/*
 * Single-method callback that PanelActivityCallback invokes when a watched panel activity
 * finishes.
 */
package com.calverex.smart.homepage.common.block.inner

internal fun interface OnPanelClose {

    fun onPanelClose()
}
