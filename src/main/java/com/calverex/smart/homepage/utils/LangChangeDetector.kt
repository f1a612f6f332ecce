package com.calverex.smart.homepage.utils

import android.content.Context
import com.calverex.smart.android.base.database.StorageHelper

/**
 * Tells whether the app language differs from the one seen on the previous check; the language
 * seen is stored, so a change is reported once. The first check ever reports no change.
 */
object LangChangeDetector {

    private const val KEY = "homepage_last_app_language"

    @JvmStatic
    fun isLanguageChanged(context: Context): Boolean {
        val current = context.resources.configuration.locales[0].toLanguageTag()
        val last = StorageHelper.getStringValue(KEY, null)
        StorageHelper.setStringValue(KEY, current)
        return last != null && last != current
    }
}
