/*
 * Looks up IThingCachePlugin from PluginManager on every invocation and returns it, which may be
 * null.
 */
package com.calverex.smart.light.scene.core.execute

import com.calverex.sdk.core.PluginManager
import com.calverex.smart.sdk.api.cache.IThingCachePlugin

internal object CachePluginProvider : Function0<IThingCachePlugin?> {
    override fun invoke(): IThingCachePlugin? {
        return PluginManager.service<IThingCachePlugin>(IThingCachePlugin::class.java)
    }
}
