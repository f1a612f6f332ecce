package com.calverex.smart.activator.panel.search.sub.search

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.listener.IThingDeviceActiveListener
import com.calverex.smart.activator.panel.search.sub.bean.DeviceSupportBean
import com.calverex.smart.activator.ui.kit.bean.DeviceScanConfigBean
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.bean.DeviceBean
import unnamed.ActivateParams
import unnamed.SubDevActivator

/**
 * The gateway sub-device search page's presenter: the activator kit's sub-device pairing
 * (SubDevActivator, the SDK's through the gateway) finds and binds the devices near it, each shown
 * at its own place with the count; a run that finds nothing in its time ends in the page's timeout,
 * another error in its message; the cloud's limits on devices are kept for the result page. A rescan (reScan)
 * starts from an empty list; searchDevices first asks the cloud what the gateway supports.
 */
class CameraCloudModeBase(
    context: Context,
    private val view: Contract.View,
    private val reScan: Boolean,
    private val timeoutSeconds: Long,
) : BasePresenter(context), Contract.Presenter {

    private val model: Contract.Model = SearchModel(context, mHandler)
    private val found = ArrayList<DeviceBean>()
    private val limits = ArrayList<ThingDeviceActiveLimitBean>()
    private var activator: SubDevActivator? = null
    private var gatewayId: String? = null

    fun startScan(gwId: String) {
        if (reScan) {
            found.clear()
            limits.clear()
        }
        runSearch(gwId)
    }

    /** Asks the cloud which sub-devices the gateway supports, then searches on (keeping those found). */
    fun searchDevices(gwId: String) {
        model.fetchSupportedDevices(gwId, object : IThingResultCallback<ArrayList<DeviceSupportBean>> {
            override fun onSuccess(result: ArrayList<DeviceSupportBean>?) {
                runSearch(gwId)
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                view.showError(errorMessage ?: errorCode.orEmpty())
            }
        })
    }

    private fun runSearch(gwId: String) {
        stopScan()
        gatewayId = gwId
        val params = ActivateParams()
            .setDevId(gwId)
            .setTimeout(timeoutSeconds)
            .setListener(object : IThingDeviceActiveListener {
                override fun onDeviceBindSuccess(devId: String) {}

                override fun onDeviceFind(devId: String) {}

                override fun onActiveError(errorBean: ThingDeviceActiveErrorBean) {
                    if (errorBean.errCode == TIMEOUT_CODE) view.showTimeout()
                    else view.showError(errorBean.errMsg ?: errorBean.errCode.orEmpty())
                }

                override fun onActiveLimit(limitBean: ThingDeviceActiveLimitBean) {
                    limits.add(limitBean)
                }

                override fun onActiveSuccess(deviceBean: DeviceBean) {
                    onFound(deviceBean)
                }
            })
        activator = SubDevActivator().also { it.start(params) }
    }

    private fun onFound(device: DeviceBean) {
        if (found.any { it.devId == device.devId }) return
        found.add(device)
        val bean = DeviceScanConfigBean().apply {
            deviceConfigId = device.devId
            deviceConfigIcon = device.iconUrl
            deviceConfigName = device.name
        }
        view.showDeviceConfig(bean, placeOf(found.size - 1), found.size)
        view.showSuccessCount(found.size)
    }

    /** The n-th found device's place on the page: three a row. */
    private fun placeOf(index: Int): Rect {
        val density = mContext.resources.displayMetrics.density
        val left = ((24 + (index % 3) * 104) * density).toInt()
        val top = ((24 + (index / 3) * 104) * density).toInt()
        return Rect(left, top, left, top)
    }

    fun stopScan() {
        activator?.stop()
        activator = null
    }

    fun getFoundDeviceCount(): Int = found.size

    /** The found devices' ids (the gateway has bound them), or null before any was found. */
    fun getFoundDevices(): ArrayList<String>? = if (found.isEmpty()) null else ArrayList(found.map { it.devId })

    /** The cloud's limits on the devices the runs met. */
    fun getActiveLimits(): ArrayList<ThingDeviceActiveLimitBean> = ArrayList(limits)

    /** What the result page is told besides the devices: their gateway. */
    fun getResultPageArgument(): Bundle = Bundle().apply { putString("gwId", gatewayId) }

    override fun onDestroy() {
        stopScan()
        super.onDestroy()
    }

    private companion object {
        /** The SDK's error when a run finds no device in its time. */
        const val TIMEOUT_CODE = "DEVICE_NOT_FOUND"
    }
}
