/*
 * Process-wide in-memory map from a string key to device scan configs; putting a key replaces its
 * list, and unknown keys return null.
 */
package unnamed

import com.calverex.smart.activator.ui.kit.bean.DeviceScanConfigBean

/**
 * 设备扫描配置缓存
 */
object DeviceScanConfigCache {

    private val cache = mutableMapOf<String, List<DeviceScanConfigBean>>()

    fun getScanConfigs(key: String): List<DeviceScanConfigBean>? {
        return cache[key]
    }

    fun putScanConfigs(key: String, list: List<DeviceScanConfigBean>) {
        cache[key] = list
    }
}
