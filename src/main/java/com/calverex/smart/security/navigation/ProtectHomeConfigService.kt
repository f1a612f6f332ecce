/*
 * Supplies protect_home_fragment.json as the custom config name for a home-page config service
 * built on AbsCustomHomeConfigService.
 */
package com.calverex.smart.security.navigation

import com.calverex.smart.homepage.api.AbsCustomHomeConfigService
import com.calverex.smart.thingmodule_annotation.ThingService

@ThingService
class ProtectHomeConfigService : AbsCustomHomeConfigService() {
    override fun provideCustomConfigName(): String? = "protect_home_fragment.json"
}
