/*
 * Routes the "activator-search-result" URL to a device result screen and prepares the device list
 * it shows. A bundle flag picks SubDeviceSelectRoomActivity, when sub-devices support rooms, or
 * else SearchResultActivity. The display list is built from the limit and scan lists through
 * toDisplayBeans, or else from the UUID list through SearchResultUtils. The list is stored back
 * into the incoming bundle, and that bundle becomes the extras of the launched intent.
 */
package com.calverex.smart.activator.search.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.room.SubDeviceSelectRoomActivity
import com.calverex.smart.activator.search.result.ui.SearchResultActivity
import com.calverex.smart.thingmodule_annotation.ThingRouter
import java.io.Serializable
import unnamed.ActivityNavigator as ActivityNavigator3
import unnamed.SearchResultUtils
import unnamed.UrlRouter

@ThingRouter
class SearchResultApp : UrlRouter() {

    override fun route(context: Context?, url: String?, urlBundle: Bundle?, requestCode: Int) {
        context?.apply {
            // A null context or a null bundle makes the route do nothing.
            if (urlBundle == null) {
                return@apply
            }

            // Any other URL is ignored.
            if (TextUtils.equals("activator-search-result", url)) {
                val isSubDevicesSupportRoom = urlBundle.getBoolean("is_sub_devices_support_room")
                val intent: Intent = if (isSubDevicesSupportRoom) {
                    Intent(context, SubDeviceSelectRoomActivity::class.java)
                } else {
                    Intent(context, SearchResultActivity::class.java)
                }
                val uuidList = urlBundle.getStringArrayList("device_id_list")
                val limitList = urlBundle.getSerializable("limit_device_list") as List<ThingDeviceActiveLimitBean>?
                val scanList = urlBundle.getSerializable("scan_device_list") as List<ThingActivatorScanDeviceBean>?


                val dataList = if (!limitList.isNullOrEmpty()) {
                    toDisplayBeans(scanList, limitList)
                } else {
                    if (!scanList.isNullOrEmpty()) {
                        toDisplayBeans(scanList, limitList)
                    } else {
                        if (!uuidList.isNullOrEmpty()) {
                            val list = SearchResultUtils.getDeviceBeans(uuidList)
                            SearchResultUtils.toDisplayBeans(list)
                        } else {
                            emptyList()
                        }
                    }
                }

                if (dataList.isNotEmpty()) {
                    // An empty result leaves the bundle untouched, so any existing
                    // "display_device_list" value passes through unchanged.
                    urlBundle.putSerializable("display_device_list", dataList as Serializable)
                }

                // 是否打开product详情
                val findProductInfo = urlBundle.getBoolean("more_product_info")
                // Writing the read value back turns a missing key into an explicit false.
                urlBundle.putBoolean("more_product_info", findProductInfo)
                intent.putExtras(urlBundle)
                // The context must be an Activity, or this cast throws ClassCastException.
                ActivityNavigator3.startActivity(this as Activity, intent, 0, true);
            }
        }
    }

    /**
     * Each scan entry becomes one bean, and a limit entry whose uuid equals the scan's uniqueId
     * replaces it; with scans [A, B] and limits [B'] where B'.uuid is B's id, the result is [scan
     * A, limit B']. When duplicates exist, the first matching limit wins. Limit entries with no
     * matching scan are dropped unless the scan list is null or empty, in which case every limit
     * entry is added in order.
     */
    private fun toDisplayBeans(
        scanList: List<ThingActivatorScanDeviceBean>?,
        limitList: List<ThingDeviceActiveLimitBean>?
    ): List<ThingDisplayActiveBean> {
        val result = mutableListOf<ThingDisplayActiveBean>()
        scanList?.forEach { scan ->
            val limit = limitList?.find { it.uuid == scan.uniqueId }
            if (limit != null) {
                result += ThingDisplayActiveBean(limitActiveBean = limit)
            } else {
                result += ThingDisplayActiveBean(scanBean = scan)
            }
        }
        if ((scanList.isNullOrEmpty()) && limitList != null) {
            limitList.forEach {
                result += ThingDisplayActiveBean(limitActiveBean = it)
            }
        }
        return result
    }
}
