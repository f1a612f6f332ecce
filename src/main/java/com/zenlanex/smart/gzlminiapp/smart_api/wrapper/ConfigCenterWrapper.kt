package com.zenlanex.smart.gzlminiapp.smart_api.wrapper

import unnamed.ConfigCenter

/** One of the mini-app host API's parts (MiniAppSmartApi); members come as their callers come in. */
interface ConfigCenterWrapper {
    /** A value of the app's configuration centre, by section and key (null when none is set). */
    fun getConfigValue(section: String, key: String): String? = ConfigCenter.instance.getString(section, key)

    /** A switch of the configuration centre: "true" or "false", else the default. */
    fun getBoolean(section: String, key: String, default: Boolean): Boolean =
        getConfigValue(section, key)?.toBooleanStrictOrNull() ?: default
}
