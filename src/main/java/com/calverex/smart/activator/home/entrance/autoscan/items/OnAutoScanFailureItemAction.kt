package com.calverex.smart.activator.home.entrance.autoscan.items

/** The auto scan's "no device found" row: its help action and its retry. */
interface OnAutoScanFailureItemAction {
    fun onActionClick()

    fun onRetryClick()
}
