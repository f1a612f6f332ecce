/*
 * Defines the model-view-presenter contract for the gateway sub-device scan screen. The view
 * receives the success count, found-device cards, retry, error and timeout signals. The model asks
 * which sub-devices a gateway supports and reports the result through a callback.
 */
package com.calverex.smart.activator.panel.search.sub.search

import android.graphics.Rect
import com.calverex.smart.activator.panel.search.sub.bean.DeviceSupportBean
import com.calverex.smart.activator.ui.kit.bean.DeviceScanConfigBean
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import java.util.ArrayList

/**
 * 网关子设备配网扫描页的 MVP 契约。
 */
interface Contract {

    /** 视图层契约。 */
    interface View {
        fun showSuccessCount(count: Int)
        /**
         * rect gives the on-screen position of a found device's card. The implementation does
         * nothing when it is null.
         */
        fun showDeviceConfig(configBean: DeviceScanConfigBean, rect: Rect?, totalSize: Int)
        fun retryScan()
        fun showError(errMsg: String)
        fun showTimeout()
    }

    /** Presenter 契约,当前不含方法。 */
    interface Presenter

    /** 模型层契约:查询网关支持的子设备。 */
    interface Model {
        /**
         * The result arrives asynchronously through the callback, either as a device list or as an
         * error code and message.
         */
        fun fetchSupportedDevices(
            gatewayId: String,
            callback: IThingResultCallback<ArrayList<DeviceSupportBean>>
        )
    }
}
