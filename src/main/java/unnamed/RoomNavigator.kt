package unnamed

import android.app.Activity
import android.os.Bundle
import com.calverex.smart.activator.plug.mesosphere.api.IThingDeviceActiveListener

/**
 * The entry to device pairing: opens the pairing page and passes its results to the listeners
 * kept by ActivatorEventHub.
 */
class RoomNavigator private constructor() {

    fun addListener(listener: IThingDeviceActiveListener) = ActivatorEventHub.addListener(listener)

    fun removeListener(listener: IThingDeviceActiveListener) = ActivatorEventHub.removeListener(listener)

    companion object {
        @JvmStatic
        val instance: RoomNavigator by lazy { RoomNavigator() }

        @JvmStatic
        fun start(activity: Activity) = ActivatorEventHub.onActivePageStart(activity, null)

        @JvmStatic
        fun startWithExtras(activity: Activity, bundle: Bundle?) = ActivatorEventHub.onActivePageStart(activity, bundle)
    }
}
