/*
 * Implements the model contract by delegating the supported-device query to a SubDeviceBusiness
 * request object. Each call wraps the caller's callback in a new ModelResultListener, so results
 * from concurrent queries stay with their own callbacks.
 */
package com.calverex.smart.activator.panel.search.sub.search

import android.content.Context
import com.calverex.smart.activator.panel.search.sub.bean.DeviceSupportBean
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.mvp.model.BaseModel
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import java.util.ArrayList
import unnamed.SubDeviceBusiness

/**
 * panel 子设备配网 Model 实现,通过 [SubDeviceBusiness] 查询网关支持的子设备。
 */
class SearchModel(ctx: Context, handler: SafeHandler) :
    BaseModel(ctx, handler), Contract.Model {

    /**
     * Created once per model and reused for every fetch.
     */
    private val businessRequest = SubDeviceBusiness()

    /**
     * Holds no resources, so destruction has nothing to release.
     */
    override fun onDestroy() {}

    override fun fetchSupportedDevices(
        gatewayId: String,
        callback: IThingResultCallback<ArrayList<DeviceSupportBean>>
    ) {
        businessRequest.querySupportedDevices(
            gatewayId,
            ModelResultListener(callback)
        )
    }
}
