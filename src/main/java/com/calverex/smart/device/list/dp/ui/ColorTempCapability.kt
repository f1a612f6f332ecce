/*
 * Registers this block's colour temperature parser with the device list's translator manager when
 * a run request asks for capability "temp" for this block's device id. Requests for any other
 * capability or device are ignored.
 */
package com.calverex.smart.device.list.dp.ui

import android.os.Bundle
import android.os.SystemClock
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.dp.parser.api.IDpParser
import com.calverex.smart.homepage.api.BaseLogicBlock

/**
 * Hands a device's colour temperature parser to the list's translator manager when asked for capability "temp".
 * Compile-only: nothing in the build creates this block or asks for that capability.
 */
class ColorTempCapability : BaseLogicBlock {

    private lateinit var deviceId: String

    private lateinit var dpParser:IDpParser<Any>

    constructor(owner: LifecycleOwner, blockName: String, deviceId: String, dpParser: IDpParser<Any>) : super(owner, blockName) {
        this.deviceId = deviceId
        this.dpParser = dpParser
    }

    override fun run(params: Bundle?) {
        val capability = params?.getString(CAPABILITY)
        if (CAPABILITY_TEMP == capability) {
            val id = params?.getString(DEVICE_ID)
            // A null bundle or missing id yields null, which never equals the non-null deviceId,
            // so nothing is registered.
            if (deviceId == id) {
                // The parser goes in with a monotonic elapsedRealtimeNanos timestamp, which
                // wall-clock changes do not affect; if any service or config lookup in the chain
                // is null, nothing is registered.
                serviceOf<AbsDeviceListService>()
                    ?.getDeviceListConfig()
                    ?.dpTranslatorManager
                    ?.updateParser(
                        deviceId,
                        SystemClock.elapsedRealtimeNanos(),
                        dpParser
                    )
            }
        }
    }

    companion object {

        /**
         * Bundle keys and values read by run; a caller must use exactly these strings.
         */
        private const val CAPABILITY = "capability"

        private const val CAPABILITY_TEMP = "temp"

        private const val DEVICE_ID = "id"
    }
}
