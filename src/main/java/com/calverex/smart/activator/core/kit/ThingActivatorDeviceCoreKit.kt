package com.calverex.smart.activator.core.kit

import com.calverex.sdk.matter.activator.IMatterDiscoveryActivator
import com.calverex.sdk.os.ThingOSActivator
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.api.IThingHomeDataManager
import com.calverex.smart.sdk.api.IThingDevice

/** The activator kit's entry to the SDK's pairing (tokens and activators) and paired devices. */
object ThingActivatorDeviceCoreKit {

    fun getActivatorInstance(): ThingOSActivator.DeviceActivator = ThingOSActivator.deviceActivator()

    /** The SDK's pairing of mesh devices. */
    fun getBlueMeshConfig(): ThingOSActivator.BlueMeshActivator = ThingOSActivator.blueMeshActivator()

    /** The SDK's handle on a paired device (its data points and on-line state). */
    fun newDeviceInstance(devId: String): IThingDevice = ThingHomeSdk.newDeviceInstance(devId)

    /** The SDK's store of the signed-in user's homes and devices. */
    fun getDataInstance(): IThingHomeDataManager = ThingHomeSdk.getDataInstance()

    /** The SDK's Matter discovery; none here: the stand-in has no Matter radio or device. */
    fun getMatterDiscoverInstance(): IMatterDiscoveryActivator? = null
}
