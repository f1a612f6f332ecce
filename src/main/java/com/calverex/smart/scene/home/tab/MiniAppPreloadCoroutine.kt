/*
 * Preloads a fixed entry through the mini-app pre-service when ServiceLocator has that service
 * registered, and does nothing when it does not.
 */
package com.calverex.smart.scene.home.tab

import com.zenlanex.smart.gzlminiapp.open.api.AbsMiniAppPreService
import unnamed.ServiceLocator

internal class MiniAppPreloadCoroutine {
    suspend fun run() {
        (ServiceLocator.getService(AbsMiniAppPreService::class.java.name) as AbsMiniAppPreService?)
            ?.preload("entryhdnakyo7qphfe")
    }
}
