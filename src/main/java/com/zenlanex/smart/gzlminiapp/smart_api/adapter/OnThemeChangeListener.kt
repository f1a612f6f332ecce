package com.zenlanex.smart.gzlminiapp.smart_api.adapter

/** Told when the app switches between its light and dark themes. */
interface OnThemeChangeListener {
    fun onUiModeChanged(isDark: Boolean)
}
