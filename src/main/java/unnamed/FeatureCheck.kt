package unnamed

import android.app.Activity
import android.content.Context

import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.sdk.bean.DeviceBean

/** Security-side checks on the current home. */
object FeatureCheck {
    /** The current home's name as the family service holds it, "" when there is none. */
    val defaultHomeName: String
        get() = serviceOf<AbsFamilyService>()?.currentHome?.name ?: ""

    /** This object, under the name the alarm page reads it by. */
    val instance: FeatureCheck
        get() = this

    /** The current home's id (0 when there is none): the home the alarm service acts on. */
    fun currentValue(): Long = HomeContextUtils.getCurrentHomeId()

    /** Whether the geofence pages (route geofencePermission) are offered: this app holds no geofence module. */
    @Suppress("UNUSED_PARAMETER")
    fun isGeofenceEnabled(context: Context): Boolean = false

    /** Whether the security features apply: there is a current home. */
    fun checkEnabled(callback: (Boolean) -> Unit) = callback(currentValue() != 0L)

    /** Opens a camera's panel (a room's camera grid): the device's panel. */
    fun openCameraPanel(activity: Activity, device: DeviceBean) = FeatureCheckHelper.openDevicePanel(activity, device)
}
