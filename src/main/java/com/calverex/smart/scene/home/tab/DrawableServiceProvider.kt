/*
 * Singleton function object that looks up the dynamic drawable service in ServiceLocator, keyed by
 * the service's class name.
 */
package com.calverex.smart.scene.home.tab

import com.calverex.smart.theme.dynamic.resource.api.AbsDynamicDrawableService
import unnamed.ServiceLocator

internal object DrawableServiceProvider: Function0<AbsDynamicDrawableService?> {
    override fun invoke(): AbsDynamicDrawableService? {
        // The cast to a nullable type turns a missing service into null instead of an exception.
        return ServiceLocator.getService(AbsDynamicDrawableService::class.java.name) as AbsDynamicDrawableService?
    }
}
