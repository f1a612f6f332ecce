/*
 * Resolves the device data API by looking up the registered device data service; yields null when
 * no service is registered.
 */
package unnamed

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.data.IDeviceDataApi
import com.calverex.smart.device.list.api.service.AbsDeviceDataService

internal object DataApiFactory: Function0<IDeviceDataApi?> {
    override operator fun invoke(): IDeviceDataApi? {
        return serviceOf(AbsDeviceDataService::class)?.getDataApi()
    }
}
