/*
 * Keeps the ZigBee pairing status and online state in memory on the service instance, with each
 * update overwriting the previous value.
 */
package com.calverex.smart.homearmed.zigbee.api.impl

import com.calverex.smart.homearmed.zigbee.api.ZigBeeService
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.OnlineType
import unnamed.StatusType

@ThingService
class ZigBeeServiceImpl : ZigBeeService(){

    private var statusType: StatusType? = null

    private var onlineType: OnlineType? = null

    override fun getStatusType(): StatusType{
        // Until updateStatusType is first called, reports StatusType.EMPTY instead of null.
        return statusType ?: StatusType.EMPTY
    }

    override fun updateOnlineType(onlineType: OnlineType) {
        this.onlineType = onlineType
    }

    override fun updateStatusType(statusType: StatusType) {
        this.statusType = statusType
    }
}
