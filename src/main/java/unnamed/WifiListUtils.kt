/*
 * Builds EventDefinition rows for a Wi-Fi picker from three kinds of scan results. The first two
 * builders sort by RSSI, strongest first, drop entries with an empty SSID and convert RSSI to a
 * 0–4 level through rssiToLevel. buildWifiResultList keeps the scanner's own level and splits
 * entries into a type-2 group and a group for all other types. Every builder sets hasTopLine on
 * the first row and hasBottomLine on the last row of each group it emits.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean
import com.calverex.smart.activator.input.wifi.R
import com.calverex.smart.android.common.scanhelper.bean.WifiScanBean
import com.calverex.smart.sdk.bean.WiFiScanResult

/**
 * Buckets RSSI in dBm: e.g. -70 gives 2 and -50 gives 4; anything below -100 or above 0 also gives
 * 0.
 */
private fun rssiToLevel(rssi: Int): Int = when (rssi) {
    in -100..-89 -> 0
    in -88..-78 -> 1
    in -77..-67 -> 2
    in -66..-56 -> 3
    in -55..0 -> 4
    else -> 0
}

fun buildMatterWifiList(originList: List<WiFiScanResult>?): List<EventDefinition> {
    // Sorting happens before filtering, so the rows stay strongest first.
    if (originList.isNullOrEmpty()) return emptyList()
    val list = originList
        .sortedByDescending { it.rssi }
        .filter { !TextUtils.isEmpty(it.ssid) }
        .map {
            // a missing security value counts as secured
            val need = it.security != 0
            // Every row from this builder gets wifiType 1.
            EventDefinition(
                wifiName = it.ssid,
                wifiNeedPassWord = need,
                wifiType = 1,
                wifiLevel = rssiToLevel(it.rssi)
            )
        }
    // Filtering out blank SSIDs can leave nothing, and then no rows are marked.
    if (list.isEmpty()) return emptyList()
    log("matter wifi list is :$list")
    // A single remaining row gets both the top and bottom line.
    list.firstOrNull()?.apply { hasTopLine = true }
    list.lastOrNull()?.apply { hasBottomLine = true }
    return list
}

fun buildActiveWifiList(originList: List<ThingActiveWifiInfoBean>?): List<EventDefinition> {
    if (originList.isNullOrEmpty()) return emptyList()
    val list = originList
        .sortedByDescending { it.rssi }
        .filter { !TextUtils.isEmpty(it.ssid) }
        .map {
            EventDefinition(
                wifiName = it.ssid!!,
                wifiNeedPassWord = it.sec != 0,
                wifiType = 1,
                wifiLevel = rssiToLevel(it.rssi)
            )
        }
    if (list.isEmpty()) return emptyList()
    log("matter wifi list is :$list")
    list.firstOrNull()?.apply { hasTopLine = true }
    list.lastOrNull()?.apply { hasBottomLine = true }
    return list
}

fun buildWifiResultList(context: Context, originList: List<WifiScanBean>?): MutableList<EventDefinition> {
    val resultList = mutableListOf<EventDefinition>()
    if (originList.isNullOrEmpty()) {
        // With no scan results, one placeholder row is returned instead: a label from R.string.j,
        // type 2, level 4, shown, and with both lines.
        val wifiName = context.getString(R.string.j)
        resultList.add(
            EventDefinition(
                enableShow = true,
                hasTopLine = true,
                hasBottomLine = true,
                wifiName = wifiName,
                wifiNeedPassWord = true,
                wifiType = 2,
                wifiLevel = 4
            )
        )
    } else {
        val list2g = mutableListOf<EventDefinition>()
        val list5g = mutableListOf<EventDefinition>()
        // Rows are sorted once by level, so each group keeps the strongest-first order.
        originList.sortedByDescending { it.signalStrengthLevel }.forEach {
            // Only isWifiType 2 goes to the 5G group; any other value goes to the 2.4G group and
            // keeps its own type.
            if (it.isWifiType == 2) {
                list5g.add(EventDefinition(wifiName = it.ssid, wifiNeedPassWord = it.isNeedPwd, wifiType = 2, wifiLevel = it.signalStrengthLevel))
            } else {
                list2g.add(EventDefinition(wifiName = it.ssid, wifiNeedPassWord = it.isNeedPwd, wifiType = it.isWifiType, wifiLevel = it.signalStrengthLevel))
            }
        }
        log("2.4g list = $list2g")
        log("5g list = $list5g")
        if (!list2g.isNullOrEmpty()) {
            list2g.first().apply { hasTopLine = true }
            list2g.last().apply { hasBottomLine = true }
            // The 2.4G group comes before the 5G group. For example, 2.4G levels [3, 1] and 5G [4]
            // give [3, 1, 4], with 3 and 1 each marking one end of their group and 4 marking both.
            resultList.addAll(list2g)
        }
        if (!list5g.isNullOrEmpty()) {
            list5g.first().apply { hasTopLine = true }
            list5g.last().apply { hasBottomLine = true }
            resultList.addAll(list5g)
        }
    }
    log("resultList = $resultList")
    return resultList
}
