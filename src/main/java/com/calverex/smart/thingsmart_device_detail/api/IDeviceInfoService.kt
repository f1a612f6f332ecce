package com.calverex.smart.thingsmart_device_detail.api

import com.calverex.smart.device.detail.bean.InstructionBean
import com.calverex.smart.device.detail.bean.RecommendGoodsBean

/** The detail page's device info queries, answered through callbacks; onDestroy drops pending ones. */
interface IDeviceInfoService {
    fun getRecommendGoods(site: String, pid: String, callback: IResultCallback<RecommendGoodsBean>)

    fun getInstruction(pid: String, callback: IResultCallback<InstructionBean>)

    /** Whether the gateway gwId is online. */
    fun checkGatewayState(gwId: String, callback: IResultCallback<Boolean>)

    /** Turns the device's offline reminder off. */
    fun disableReminder(devId: String, callback: IResultCallback<Boolean>)

    fun onDestroy()
}
