package unnamed

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.service.AbsDeviceDataService

/**
 * Reloads the home's device list data: from the cache first when useCache, and only from the cache
 * when onlyCache (else from the cloud too).
 */
class RefreshAction {

    fun refresh(useCache: Boolean, onlyCache: Boolean = false) {
        serviceOf<AbsDeviceDataService>()?.getDeviceDataApi()?.loadData(null, useCache, onlyCache)
    }

    /** Short name of refresh. */
    fun a(useCache: Boolean, onlyCache: Boolean) = refresh(useCache, onlyCache)
}
