/*
 * Supplies the device list service for lazy lookup; yields null when none is registered.
 */
package unnamed

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.service.AbsDeviceListService

internal object ListServiceFactory : Function0<AbsDeviceListService?> {
    override fun invoke(): AbsDeviceListService? = serviceOf(AbsDeviceListService::class)
}
