/*
 * Abstract BaseService that declares an enabled check, access to a home client plugin, and
 * registration of a device state listener.
 */
package com.calverex.smart.google.home.api

import unnamed.BaseService

abstract class AbsGoogleHomeDeviceService : BaseService() {
    
    abstract fun isEnabled(): Boolean
    
    
    abstract fun getHomeClientPlugin() : GHAHomeClientPlugin
    /**
     * 设备上报信息
     * @param listener
     */
    abstract fun registerDeviceStateListener(listener: GHADeviceStateListener)
    
}
