/*
 * Exposes the finger-login plugin through the FingerService contract by returning the plugin held
 * by FingerLoginHolder, which the fingerprint login screen also uses.
 */
package com.calverex.smart.login_finger_login.service

import com.calverex.smart.login_finger_login_api.FingerService
import com.calverex.smart.login_finger_login_api.plugin.IFingerPlugin
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.FingerLoginHolder

@ThingService
class FingerServiceImpl : FingerService() {

    override fun getFingerPlugin(): IFingerPlugin {
        return FingerLoginHolder.instance.getPlugin()
    }
}
