/*
 * Registered through @ThingService, this repo service returns one lazily created
 * HomeDeviceCoreProxy from deviceCoreProxy and reuses it for every later read.
 */
package com.calverex.smart.homepage.repo

import com.calverex.smart.homepage.repo.api.AbsHomeRepoService
import com.calverex.smart.homepage.repo.api.IHomeDeviceCoreProxy
import com.calverex.smart.homepage.repo.api.impl.HomeDeviceCoreProxy
import com.calverex.smart.thingmodule_annotation.ThingService

@ThingService
class HomeRepoService: AbsHomeRepoService() {

    private val proxy by lazy {
        HomeDeviceCoreProxy()
    }

    override val deviceCoreProxy: IHomeDeviceCoreProxy
        get() = proxy
}
