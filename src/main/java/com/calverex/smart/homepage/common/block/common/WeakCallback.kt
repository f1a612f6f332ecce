/*
 * Forwards onError and onSuccess to an IDeviceRequestCallback held only through a WeakReference,
 * so this wrapper does not keep the callback reachable; once it has been collected, both calls do
 * nothing.
 */
package com.calverex.smart.homepage.common.block.common

import com.calverex.smart.device.list.api.data.IDeviceListDataSource
import com.calverex.smart.device.list.api.data.IDeviceRequestCallback
import java.lang.ref.WeakReference

internal class WeakCallback(callback: IDeviceRequestCallback) :
    IDeviceRequestCallback {

    private val weakCallback = WeakReference(callback)

    override fun onError(errorCode: String?, errorMsg: String?) {
        weakCallback.get()?.onError(errorCode, errorMsg)
    }

    override fun onSuccess(
        dataSource: IDeviceListDataSource,
        isLoadFromLocalCache: Boolean
    ) {
        weakCallback.get()?.onSuccess(dataSource, isLoadFromLocalCache)
    }
}
