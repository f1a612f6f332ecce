package com.zenlanex.smart.gzlminiapp.core.version

import unnamed.MiniAppDebugHelper

/** The mini app container's version: the developer tools' restart version when set, else this container's. */
object GZLMiniAppVersion {
    private const val CONTAINER_VERSION = "2.0.0"

    /** The kits this container carries, by name with their versions: no line lists any. */
    @JvmStatic
    fun getContainerKits(): Map<String, String> = emptyMap()

    @JvmStatic
    fun getContainerVersion(): String {
        return MiniAppDebugHelper.containerVersion?.takeIf { it.isNotEmpty() } ?: CONTAINER_VERSION
    }
}
