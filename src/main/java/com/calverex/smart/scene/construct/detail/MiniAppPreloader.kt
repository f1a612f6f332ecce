/*
 * Looks up the mini-app preload service and, when one is registered, preloads a fixed entry.
 */
package com.calverex.smart.scene.construct.detail

import com.zenlanex.smart.gzlminiapp.open.api.AbsMiniAppPreService
import unnamed.ServiceLocator

suspend fun preloadMiniApp() {
    (ServiceLocator.resolve(AbsMiniAppPreService::class.java.name) as AbsMiniAppPreService?)
        ?.preload("entryhdnakyo7qphfe")
}
