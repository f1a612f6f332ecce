/*
 * Listens for the global user event and releases the whole-house service when the bundle reports
 * that the user is not logged in. Routing does nothing.
 */
package com.calverex.smart

import android.content.Context
import android.os.Bundle
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import unnamed.UrlRouter

class HomeAdvLoginoutEvent : UrlRouter() {
    override fun route(context: Context?, target: String?, bundle: Bundle?, requestCode: Int) {
    }

    override fun invokeEvent(eventName: String, bundle: Bundle) {

        if (eventName == "global_user_event"){
            // Bundle.getBoolean returns false for a missing key, so a bundle without "login" also
            // triggers the release.
            if (!bundle.getBoolean("login")){
                val advService = serviceOf(AbsWholeHouseService::class)
                advService?.release()

            }
        }
    }
}
