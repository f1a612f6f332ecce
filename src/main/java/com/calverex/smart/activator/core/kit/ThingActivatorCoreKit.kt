package com.calverex.smart.activator.core.kit

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.activator.core.kit.bean.CategoryLevelOneBean
import com.calverex.smart.activator.core.kit.bean.CategoryLevelThirdBean
import com.calverex.smart.activator.core.kit.bean.GatewayBriefBean
import com.calverex.smart.activator.core.kit.inter.IThingActivatirCommonBiz
import com.calverex.smart.activator.core.kit.listener.IResultResponse
import com.calverex.sdk.os.ThingOSActivator
import com.calverex.smart.sdk.api.IThingActivatorGetToken
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanKey
import com.calverex.smart.activator.core.kit.bean.ThingPidGuideInfoBean
import com.calverex.smart.activator.core.kit.callback.ThingActivatorScanCallback
import com.calverex.smart.standin.StandInCloud
import com.calverex.smart.standin.StandInDevice
import java.util.UUID
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean
import com.calverex.smart.sdk.api.IThingSmartActivatorListener
import com.calverex.smart.sdk.bean.DeviceBean
import unnamed.ActivateParams
import unnamed.ActivatorDeviceType
import unnamed.ActivatorScanBuilder
import unnamed.ActivatorType
import unnamed.ConnectionMode

/** The activator kit's entry to the nearby-device scan. */
object ThingActivatorCoreKit {

    private val scanManager = ScanDeviceManager()

    private val activeManager = ActiveManager()

    @JvmStatic
    fun getScanDeviceManager(): ScanDeviceManager = scanManager

    /** The pairing flow's cloud questions that are not about a device. */
    @JvmStatic
    val commonBizOpt = CommonBizOpt()

    class CommonBizOpt internal constructor() : Business(), IThingActivatirCommonBiz {
        /**
         * The customer service page's address for pairing help (JSON with "customServiceUrl"); the
         * API's name is ours (the tree names none), and the stand-in cloud does not answer it.
         */
        fun requestCustomServiceConfig(listener: Business.ResultListener<String>) {
            val params = ApiParams("thing.m.activator.custom.service.get", "1.0")
            params.setSessionRequire(true)
            asyncRequestString(params, listener)
        }

        /**
         * The "sl" a 4G gateway or AP pairing hands the device beside its token (the guide goes on without it when
         * refused); the API's name is ours (the tree names none), and the stand-in cloud does not answer it.
         */
        fun N0(response: IResultResponse<String>) {
            val params = ApiParams("thing.m.activator.sl.get", "1.0")
            params.setSessionRequire(true)
            asyncRequestString(params, object : Business.ResultListener<String> {
                override fun onFailure(bizResponse: BusinessResponse?, bizResult: String?, apiName: String?) =
                    response.onError(bizResponse?.errorCode, bizResponse?.errorMsg)

                override fun onSuccess(bizResponse: BusinessResponse?, bizResult: String?, apiName: String?) =
                    response.onSuccess(bizResult ?: "")
            })
        }

        /**
         * A product's reset guide (its steps) for the guide after the Wi-Fi input; the API's name is
         * ours (the tree names none), and the stand-in cloud does not answer it.
         */
        fun getPidGuideInfo(productId: String, listener: Business.ResultListener<ThingPidGuideInfoBean?>) {
            val params = ApiParams("thing.m.activator.pid.guide.get", "1.0")
            params.putPostData("productId", productId)
            params.setSessionRequire(true)
            asyncRequest(params, ThingPidGuideInfoBean::class.java, listener)
        }

        /**
         * The sub-device's brief (its bound id when bound); the API's name is ours (the tree names
         * none), and the stand-in cloud does not answer it.
         */
        override fun queryGatewayBrief(devId: String, listener: Business.ResultListener<GatewayBriefBean>) {
            val params = ApiParams("thing.m.activator.device.brief.get", "1.0")
            params.putPostData("devId", devId)
            params.setSessionRequire(true)
            asyncRequest(params, GatewayBriefBean::class.java, listener)
        }

        /** A pairing token of the home. */
        fun getActivatorToken(homeId: Long, response: IResultResponse<String>) {
            ThingOSActivator.deviceActivator().getActivatorToken(homeId, object : IThingActivatorGetToken {
                override fun onSuccess(token: String) = response.onSuccess(token)

                override fun onFailure(errorCode: String, errorMsg: String) = response.onError(errorCode, errorMsg)
            })
        }

        /** A pairing token of the home for a product's devices: the SDK's tokens are per home, so the home's. */
        fun getProductActivatorToken(homeId: Long, pid: String, response: IResultResponse<String>) = getActivatorToken(homeId, response)

        /** The gateway categories the user may add first (kept by [keepGatewayCategories]; null until kept). */
        @Volatile
        private var gatewayCategories: ArrayList<CategoryLevelThirdBean>? = null

        fun getGatewayCategories(): ArrayList<CategoryLevelThirdBean>? = gatewayCategories

        override fun getActivatorCategory(): CategoryLevelThirdBean? = gatewayCategories?.firstOrNull { category ->
            category.linkModeTypes.orEmpty().any { it == ConnectionMode.EZ.type || it == ConnectionMode.AP.type }
        }

        override fun getBleCategory(): CategoryLevelThirdBean? = gatewayCategories?.firstOrNull { category ->
            category.linkModeTypes.orEmpty().any { it == ConnectionMode.BLE.type || it == ConnectionMode.BT.type }
        }

        /** The level-one categories are not kept apart here: the answer holds none, the gateway categories are kept. */
        override fun requestCategoryList(response: IResultResponse<List<CategoryLevelOneBean>>) {
            requestGatewayCategories(object : Business.ResultListener<ArrayList<CategoryLevelThirdBean>> {
                override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<CategoryLevelThirdBean>?, apiName: String?) =
                    response.onError(bizResponse?.errorCode ?: "", bizResponse?.errorMsg ?: "")

                override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<CategoryLevelThirdBean>?, apiName: String?) =
                    response.onSuccess(emptyList())
            })
        }

        fun keepGatewayCategories(list: List<CategoryLevelThirdBean>) {
            gatewayCategories = ArrayList(list)
        }

        /**
         * The gateway categories from the cloud (also the add-device page's manual list), kept when it
         * gives some; the API's name is ours (the tree names none).
         */
        fun requestGatewayCategories(listener: Business.ResultListener<ArrayList<CategoryLevelThirdBean>>) {
            val params = ApiParams("thing.m.activator.gateway.category.list", "1.0")
            params.setSessionRequire(true)
            asyncArrayList(params, CategoryLevelThirdBean::class.java, object : Business.ResultListener<ArrayList<CategoryLevelThirdBean>> {
                override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<CategoryLevelThirdBean>?, apiName: String?) =
                    listener.onFailure(bizResponse, bizResult, apiName)

                override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<CategoryLevelThirdBean>?, apiName: String?) {
                    if (!bizResult.isNullOrEmpty()) keepGatewayCategories(bizResult)
                    listener.onSuccess(bizResponse, bizResult, apiName)
                }
            })
        }
    }

    @JvmStatic
    fun getActiveManager(): ActiveManager = activeManager

    /** Ends what a scan left running on devices the user did not pair. */
    class ActiveManager internal constructor() {
        /** Wi-Fi devices found with these tokens: the stand-in devices keep nothing of a scan. */
        fun resetEzDevices(tokens: List<String>, uniqueIds: List<String>) {
        }

        /** A gateway's sub-device found by a scan: no gateway exists here. */
        fun resetSubDevice(device: ThingActivatorScanDeviceBean) {
        }

        private val dispatcher = ActivatorDispatcher()

        /** Starts activation runs by their way of pairing. */
        fun getDispatcher(): ActivatorDispatcher = dispatcher
    }

    /**
     * Starts the runs whose devices register themselves with the token: a cellular (GPRS, NB) device
     * with the code scanned from it, the devices that join the router gateways (GW_ROUTER). The SDK
     * waits for them until the params' timeout (seconds) and tells the params' listener.
     */
    class ActivatorDispatcher internal constructor() {
        fun activate(params: ActivateParams) {
            val type = params.activatorType
            val listener = params.listener
            ThingOSActivator.deviceActivator().newTokenActivator(params.token, params.timeout,
                object : IThingSmartActivatorListener {
                    override fun onError(errorCode: String?, errorMsg: String?) =
                        listener.onActiveError(ThingDeviceActiveErrorBean().apply {
                            errCode = errorCode
                            errMsg = errorMsg
                            mode = type
                        })

                    override fun onActiveSuccess(deviceBean: DeviceBean) = listener.onActiveSuccess(deviceBean)

                    override fun onStep(step: String?, data: Any?) {
                        if (step == "device_find" && data is String) listener.onDeviceFind(data)
                        if (step == "device_bind_success" && data is DeviceBean) listener.onDeviceBindSuccess(data.devId)
                    }
                }).start()
        }
    }

    /**
     * Runs the scans a builder asks for until its time is up, then reports the end (onScanFinish). The
     * stand-in devices are Wi-Fi devices and no Bluetooth device exists here, so a Bluetooth scan
     * finds none; an EZ scan (the home Wi-Fi and a pairing token given) finds each stand-in Wi-Fi
     * device in pairing range (onDeviceFind); stopScan ends a scan before its time without a report.
     */
    class ScanDeviceManager internal constructor() {
        private val handler = Handler(Looper.getMainLooper())
        private val running = HashMap<String, Runnable>()

        fun startScan(builder: ActivatorScanBuilder, callback: ThingActivatorScanCallback): ThingActivatorScanKey {
            val key = ThingActivatorScanKey(UUID.randomUUID().toString())
            val end = Runnable {
                running.remove(key.key)
                running.remove(key.key + EZ)?.let { handler.removeCallbacks(it) }
                callback.onScanFinish()
            }
            running[key.key] = end
            handler.postDelayed(end, builder.millisTimeout.coerceAtLeast(0L))
            if (builder.scanTypeList.contains(ActivatorDeviceType.EZ) && !TextUtils.isEmpty(builder.ssid)
                && !TextUtils.isEmpty(builder.token)
            ) {
                val find = Runnable {
                    running.remove(key.key + EZ)
                    for (kind in StandInCloud.get().devicesInRange()) {
                        if (kind == StandInDevice.Kind.CAMERA) continue
                        callback.onDeviceFind(ezDevice(kind))
                    }
                }
                running[key.key + EZ] = find
                handler.postDelayed(find, EZ_FIND_DELAY_MS)
            }
            return key
        }

        private fun ezDevice(kind: StandInDevice.Kind): ThingActivatorScanDeviceBean {
            val bean = ThingActivatorScanDeviceBean("ez_" + kind.productId(), kind.defaultName, null)
            bean.pid = kind.productId()
            bean.scanDeviceTypeList = arrayListOf(ActivatorDeviceType.EZ)
            bean.supprotActivatorTypeList = arrayListOf(ActivatorType.EZ)
            return bean
        }

        /** Stops one kind of a running scan; only the EZ search runs apart here. */
        fun stopPartScan(key: ThingActivatorScanKey?, type: ActivatorDeviceType) {
            if (key == null || type != ActivatorDeviceType.EZ) return
            running.remove(key.key + EZ)?.let { handler.removeCallbacks(it) }
        }

        fun stopScan(key: ThingActivatorScanKey) {
            running.remove(key.key)?.let { handler.removeCallbacks(it) }
            running.remove(key.key + EZ)?.let { handler.removeCallbacks(it) }
        }
    }
}

private const val EZ = "#ez"

/** An EZ device answers the phone's broadcast within a moment. */
private const val EZ_FIND_DELAY_MS = 1500L
