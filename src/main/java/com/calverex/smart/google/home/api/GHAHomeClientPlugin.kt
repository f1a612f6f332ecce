/*
 * Interface for a home client that returns a nullable list of devices, plus flows that emit device
 * list updates and home client events.
 */
package com.calverex.smart.google.home.api

import com.calverex.smart.google.home.api.bean.GHAHomeDevice
import kotlinx.coroutines.flow.Flow
import unnamed.HomeClientEvent

interface GHAHomeClientPlugin {
     /**
      * List of [GHAHomeDevice]
      */
     fun getHomeDevices(): List<GHAHomeDevice>?
     
     fun observeHomeDevices(): Flow<List<GHAHomeDevice>>
     
     fun observeEvents(): Flow<HomeClientEvent>
     
     

}
