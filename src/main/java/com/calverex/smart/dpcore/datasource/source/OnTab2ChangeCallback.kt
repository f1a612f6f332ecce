package com.calverex.smart.dpcore.datasource.source

/**
 * Told when a tab is picked, so the pager shows the matching page.
 */
interface OnTab2ChangeCallback {
    fun onTabSelected(position: Int)
}
