package unnamed

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean

/**
 * What the device detail cells cache per device between visits (a JSON text per device and key),
 * kept in the app's preferences so a cell can show its last state before its query returns.
 */
class DeviceExtraStore private constructor() {

    /** The cached text, or "" when nothing is cached. */
    fun load(deviceBean: DeviceBean, key: String): String =
        PreferencesUtil.getString(prefKey(deviceBean, key), "") ?: ""

    /** Caches value (a string as it is, anything else as JSON); "" clears the entry. */
    fun save(deviceBean: DeviceBean, key: String, value: Any) {
        PreferencesUtil.set(prefKey(deviceBean, key), value as? String ?: JSON.toJSONString(value))
    }

    private fun prefKey(deviceBean: DeviceBean, key: String) = "device_detail_${deviceBean.devId}_$key"

    private fun groupKey(groupBean: GroupBean, key: String) = "device_detail_group_${groupBean.id}_$key"

    companion object {
        @JvmStatic
        val instance = DeviceExtraStore()

        @JvmStatic
        fun extraKey() = "extra"

        /** The key of the cached rating row ({"show": ...}). */
        @JvmStatic
        fun getEvaluationKey() = "evaluation"

        /** The key of the cached product instructions row. */
        @JvmStatic
        fun cacheKey() = "instruction"

        /** The key of the cached third-party control row ({"show": ..., "list": [...]}). */
        @JvmStatic
        fun thirdControlKey() = "third_control"

        /** The key of the cached share info (who shared the device or group). */
        @JvmStatic
        fun storeKey() = "share_info"

        @JvmStatic
        fun getDeviceShareInfo(deviceBean: DeviceBean, key: String): String = instance.load(deviceBean, key)

        @JvmStatic
        fun setDeviceShareInfo(deviceBean: DeviceBean, key: String, value: Any) = instance.save(deviceBean, key, value)

        @JvmStatic
        fun getGroupShareInfo(groupBean: GroupBean, key: String): String =
            PreferencesUtil.getString(instance.groupKey(groupBean, key), "") ?: ""

        @JvmStatic
        fun setGroupShareInfo(groupBean: GroupBean, key: String, value: Any) =
            PreferencesUtil.set(instance.groupKey(groupBean, key), value as? String ?: JSON.toJSONString(value))
    }
}
