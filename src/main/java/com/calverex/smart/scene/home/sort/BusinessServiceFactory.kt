/*
 * Looks up the scene business service from ServiceLocator by interface class name each time it is
 * invoked.
 */
package com.calverex.smart.scene.home.sort

import com.calverex.smart.scene.business.api.IThingSceneBusinessService
import unnamed.ServiceLocator

internal object BusinessServiceFactory : Function0<IThingSceneBusinessService?> {
    override fun invoke(): IThingSceneBusinessService? {
        return ServiceLocator.getService(
            IThingSceneBusinessService::class.java.name
        ) as IThingSceneBusinessService?
    }
}
