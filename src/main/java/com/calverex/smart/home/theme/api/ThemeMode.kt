package com.calverex.smart.home.theme.api

import android.content.res.Configuration
import unnamed.ServiceLocator

/** Whether the app shows its dark theme (the night mode of its configuration). */
fun isDarkMode(): Boolean =
    (ServiceLocator.getAppContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
        Configuration.UI_MODE_NIGHT_YES
