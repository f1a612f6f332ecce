/*
 * Shows the gateway menu entry only when the device data API lists at least one gateway.
 */
package com.calverex.smart.homepage.menu.item

import android.os.Bundle
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.data.IDeviceDataApi
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.homepage.menu.api.MenuVisibilityListener

class GatewayDataSource : RoleAwareDataSource() {

    /**
     * Resolved on the first check and then kept; a null result from the service is kept as well.
     */
    private val dataApi: IDeviceDataApi? by lazy {
        serviceOf<AbsDeviceDataService>()?.getDeviceDataApi()
    }

    override fun checkVisibility2(
        homeId: Long,
        bundle: Bundle?,
        listener: MenuVisibilityListener?
    ) {
        // Elvis binds tighter than the comparison, so a missing service or list counts as 0
        // gateways and the entry is hidden.
        listener?.visible(dataApi?.getGatewayList()?.size ?: 0 > 0)
    }
}
