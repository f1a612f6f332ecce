package com.zenlanex.smart.gzlminiapp.smart_api.wrapper

import com.calverex.smart.theme.api.AbsThemeService
import com.calverex.smart.theme.api.ThemeCallback
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnThemeChangeListener
import unnamed.ServiceLocator

/** One of the mini-app host API's parts (MiniAppSmartApi); members come as their callers come in. */
interface ThemeWrapper {
    /** The listener is told when the app switches between light and dark, through the theme service. */
    fun addThemeChangeListener(listener: OnThemeChangeListener) {
        ServiceLocator.getService(AbsThemeService::class.java)?.addThemeCallback(object : ThemeCallback {
            override fun onUiModeChanged(isNightMode: Boolean) = listener.onUiModeChanged(isNightMode)
        })
    }
}
