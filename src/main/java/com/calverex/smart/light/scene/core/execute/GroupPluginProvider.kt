/*
 * Fetches IThingGroupPlugin from PluginManager each time it is invoked and returns it, possibly
 * null.
 */
package com.calverex.smart.light.scene.core.execute

import com.calverex.sdk.core.PluginManager
import com.calverex.smart.interior.api.IThingGroupPlugin

internal object GroupPluginProvider : Function0<IThingGroupPlugin?> {
    override fun invoke(): IThingGroupPlugin? {
        return PluginManager.service<IThingGroupPlugin>(IThingGroupPlugin::class.java)
    }
}
