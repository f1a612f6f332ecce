package com.calverex.smart.activator.home.entrance.autoscan.bean

/** One row of the auto scan's menu (searching, Wi-Fi, Bluetooth, gateway, not found), before it becomes a list bean. */
data class AutoScanMenuItemBean(
    val title: String? = null,
    val content: String? = null,
    val tag: String? = null,
    val subtitle: String? = null,
    val iconRes: Int = 0,
    val iconFont: String? = null,
    val trailingFirstIcon: String? = null,
    val trailingSecondIcon: String? = null,
    val showWarningIc: Boolean = false,
    val status: Int? = null,
    val helperText: String? = null,
    val leadingIcon: String? = null,
    val trailingText: String? = null,
    val titleColor: Int? = null
)
