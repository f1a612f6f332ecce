/*
 * Declares the contract for tracking a ZigBee sub-device's pairing status and its online state,
 * implemented as a service.
 */
package com.calverex.smart.homearmed.zigbee.api

import unnamed.BaseService
import unnamed.OnlineType
import unnamed.StatusType

abstract class ZigBeeService: BaseService() {
    //配网状态
    abstract fun getStatusType(): StatusType

    //在线状态
    abstract fun updateOnlineType(onlineType: OnlineType)

    //zigbee子设备配网状态
    abstract fun updateStatusType(statusType: StatusType)
}
