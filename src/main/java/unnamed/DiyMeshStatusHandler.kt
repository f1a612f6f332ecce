/*
 * Collects batch dp-status queries for a home item into a list owned by the caller, but only when
 * the item's extras flag asks for it. Queries come from the item's sensors, device beans and
 * switch dp ids. All of them are keyed by the formatted device id and share one lazily created
 * logging callback.
 */
package unnamed

import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.home.adv.logHome
import com.calverex.smart.sdk.bean.BatchQuery

private val callbackLazy = lazy {
    BatchQueryCallback()
}

fun queryStatus(bean: HomeItemUIBean, list: ArrayList<BatchQuery>) {
    addQueryTasks(bean, list)
}

private fun addQueryTasks(bean: HomeItemUIBean, tasks: ArrayList<BatchQuery>) {
    val extras = bean.extras
    val findExtra = findExtra(extras, "_need_query_dp_status_") as? Boolean
    // Skips the item unless the flag is exactly Boolean true, so a missing key or a non-Boolean
    // value adds nothing.
    if (extras == null || findExtra != true) return

    val devId = DeviceIdUtils.formatId(bean.id)
    logHome("DiyHomeMeshStatusHandler query ${devId} dp status")
    // Sensors without a dp id are dropped instead of producing a query.
    bean.sensorUIBeanList?.let { sensors ->
        val sensorQueries = sensors.mapNotNull { sensor ->
            sensor.dpId?.let { BatchQuery(devId, it, callback) }
        }
        tasks.addAll(sensorQueries)
    }

    bean.deviceUiBeanList?.let { deviceUIBeans ->
        val deviceDpQueries = deviceUIBeans.map { BatchQuery(devId, it.id, callback) }
        tasks.addAll(deviceDpQueries)
    }

    bean.switchDpIds?.let { dpIds ->
        val dpQueries = dpIds.map { BatchQuery(devId, it, callback) }
        tasks.addAll(dpQueries)
    }
}

/**
 * Every query gets this same instance, created on first use.
 */
private val callback: BatchQueryCallback get() = callbackLazy.value

// 在扩展字段中查找值（键在偶数位，值紧随其后）
private fun findExtra(extras: ArrayList<*>?, key: String): Any? {
    extras ?: return null
    extras.forEachIndexed { index, any ->
        if (index % 2 == 0 && any == key) {
            // Keys sit at even indexes with their value right after. For example, [key, true]
            // returns true, while [1, key] returns null because the key is at an odd index.
            return extras[index + 1]
        }
    }
    return null
}
