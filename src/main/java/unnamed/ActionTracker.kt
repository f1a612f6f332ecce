package unnamed

import android.app.Activity
import com.calverex.smart.activator.device.discover.inter.IResponse
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.ble.api.ScanType
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse

/**
 * Records what the home's automatic device scan shows: the page its found devices are reported on
 * and each time the scan banner pops up on it.
 */
class ActionTracker private constructor() {

    private var scanBusiness: Business? = null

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
        business.asyncArrayList(params, Any::class.java, object : Business.ResultListener<ArrayList<Any>> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<Any>?, apiName: String?) {
                L.i(TAG, "scan failed")
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<Any>?, apiName: String?) {
                if (!bizResult.isNullOrEmpty()) response.onResponse()
            }
        })
    }

    /** Ends the current search; its result is no longer reported. */
    fun stopScan() {
        scanBusiness?.onDestroy()
        scanBusiness = null
    }

    /** Records that the devices found by the last scan are reported on this page. */
    fun track(activity: Activity) {
        L.i(TAG, "scan result shown on ${activity.javaClass.simpleName}")
    }

    companion object {
        private const val TAG = "ActionTracker"

        @JvmStatic
        val instance: ActionTracker by lazy { ActionTracker() }

        /** Records that the scan banner popped up on this page. */
        @JvmStatic
        fun logScanDeviceBannerPop(activity: Activity) {
            L.i(TAG, "scan device banner pop on ${activity.javaClass.simpleName}")
        }
    }
}
