package com.calverex.smart.activator.device.discover.presenter

import android.app.Activity
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.device.discover.activity.ThingDeviceDiscoverActivity
import com.calverex.smart.activator.device.discover.inter.IResponse
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.ble.api.ScanType
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.ActivatorDeviceType
import unnamed.ActivatorType

/**
 * The home's automatic device discovery (the homepage names it ActionTracker): the cloud's search for unpaired
 * devices in range, the devices it found, and the discovery sheet (ThingDeviceDiscoverActivity) that the home pops
 * up over its page when the search found some; the sheet watches the found list through ScanDeviceObserver.
 */
class ThingDeviceDiscoverManager private constructor() {

    /** What the discovery sheet is told: a Matter device of another maker was found, or the found list changed. */
    interface ScanDeviceObserver {
        fun onFoundThirdMatter(bean: ThingActivatorScanDeviceBean)

        fun onListUpdate()
    }

    private var scanBusiness: Business? = null
    private val found = CopyOnWriteArrayList<ThingActivatorScanDeviceBean>()
    private val observers = CopyOnWriteArrayList<ScanDeviceObserver>()

    /** Searches for unpaired devices in range; response is told once the search found some. */
    fun startScan(response: IResponse) {
        startScanByTypes(response, emptyList())
    }

    /** As startScan, for the given scan types only (all types when empty). */
    fun startScanByTypes(response: IResponse, types: List<ScanType>) {
        stopScan()
        val business = Business()
        scanBusiness = business
        val params = ApiParams("thing.m.device.pairing.search", "1.0").apply {
            setSessionRequire(true)
            if (types.isNotEmpty()) putPostData("scanTypes", types.joinToString(",") { it.name })
        }
        business.asyncArrayList(params, JSONObject::class.java, object : Business.ResultListener<ArrayList<JSONObject>> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<JSONObject>?, apiName: String?) {
                L.i(TAG, "scan failed")
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<JSONObject>?, apiName: String?) {
                val hadDevices = found.isNotEmpty()
                found.clear()
                if (bizResult.isNullOrEmpty()) {
                    if (hadDevices) observers.forEach { it.onListUpdate() }
                    return
                }
                bizResult.forEach { found.add(toScanBean(it)) }
                observers.forEach { it.onListUpdate() }
                response.onResponse()
            }
        })
    }

    /** A device the search found, as the pairing pages take it: a Wi-Fi device found by the phone's broadcast (EZ). */
    private fun toScanBean(device: JSONObject): ThingActivatorScanDeviceBean {
        val productId = device.getString("productId")
        val bean = ThingActivatorScanDeviceBean("ez_$productId", device.getString("name"), null)
        bean.pid = productId
        bean.scanDeviceTypeList = arrayListOf(ActivatorDeviceType.EZ)
        bean.supprotActivatorTypeList = arrayListOf(ActivatorType.EZ)
        return bean
    }

    /** Ends the current search; its result is no longer reported. */
    fun stopScan() {
        scanBusiness?.onDestroy()
        scanBusiness = null
    }

    /** The devices the last search found. */
    fun getDeviceList(): List<ThingActivatorScanDeviceBean> = ArrayList(found)

    /** The Matter device of another maker a search found: the cloud's search lists none. */
    fun getThirdMatterDevice(): ThingActivatorScanDeviceBean? = null

    /** Whether the search result page searches Bluetooth devices too: no Bluetooth scan runs here. */
    fun isOpenResultPageSearchBle(): Boolean = false

    /** The sheet's observer, told the list found so far at once. */
    fun addScanDeviceObserver(observer: ScanDeviceObserver) {
        if (!observers.contains(observer)) observers.add(observer)
        if (found.isNotEmpty()) observer.onListUpdate()
    }

    /** Records that the sheet's next step was taken. */
    fun onJumpToConfig() {
        L.i(TAG, "discovered devices: next step")
    }

    /** The search result page takes the found devices over: the search stops. */
    fun prepareSearchResult() {
        stopScan()
    }

    /** Records that the found devices were handed to the search result page. */
    fun onJumpedToSearchResult() {
        L.i(TAG, "discovered devices handed to the search result")
    }

    /** The sheet is gone: its observers are dropped. */
    fun release() {
        observers.clear()
    }

    /** The user closed the sheet: the search stops and its devices are forgotten. */
    fun cancelDiscover() {
        stopScan()
        found.clear()
    }

    /** Shows the devices the last search found in the discovery sheet over this page. */
    fun track(activity: Activity) {
        L.i(TAG, "scan result shown on ${activity.javaClass.simpleName}")
        if (found.isNotEmpty()) ThingDeviceDiscoverActivity.start(activity)
    }

    companion object {
        private const val TAG = "ThingDeviceDiscover"

        @JvmStatic
        val instance: ThingDeviceDiscoverManager by lazy { ThingDeviceDiscoverManager() }

        /** The scan banner popped up on this page: the discovery sheet shows the found devices over it. */
        @JvmStatic
        fun logScanDeviceBannerPop(activity: Activity) {
            L.i(TAG, "scan device banner pop on ${activity.javaClass.simpleName}")
            instance.track(activity)
        }
    }
}
