/*
 * Reports which device search methods are offered. It combines flags parsed from the bundled
 * activator_auto_serach_capacity.json asset with FeatureSwitch values whose defaults come from
 * boolean resources. getSearchCapacity reads and parses the asset on every call until
 * refreshCapacity stores the result in cachedCapacity, and after that the stored object is reused.
 * buildSearchTypes folds the separate checks into one string.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.activator.ui.kit.R
import com.calverex.smart.activator.ui.kit.bean.AutoSerachCapacity
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.sdk.api.IThingMatterDevicePlugin
import android.content.Context
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object SearchCapacityHelper {

    /**
     * Set only by refreshCapacity; while it is null, every capacity check reads the asset again.
     */
    private var cachedCapacity: AutoSerachCapacity? = null

    private fun hasMatterPlugin(): Boolean {
        if (PluginManager.service(IThingMatterDevicePlugin::class.java) == null) {
            ActivatorLogger.warn("dont have MatterPlugin")
            return false
        }
        return true
    }

    private fun isBleSearchEnabled(): Boolean = getSearchCapacity().isSearchTypeBle

    private fun isEzSearchEnabled(): Boolean = getSearchCapacity().isSearchTypeEZ

    private fun isEzConfigFlagEnabled(): Boolean =
        FeatureSwitch.getBoolean(
            "is_config_activator_ez",
            ThingSdk.getApplication().resources.getBoolean(R.bool.j)
        )

    // Comma-terminated list of the enabled search types
    fun buildSearchTypes(): String {
        // Example: with EZ and zigbee on and the rest off, the result is "ez,zigbee,"; with
        // nothing on, it is empty.
        val sb = StringBuilder()
        if (isEzEnabled()) sb.append("ez,")
        if (isBleEnabled()) sb.append("ble,")
        if (isWiredSearchEnabled()) sb.append("local,")
        if (isZigbeeSearchEnabled()) sb.append("zigbee,")
        if (isMatterSearchEnabled()) sb.append("matter,")
        return sb.toString()
    }

    fun getSearchCapacity(): AutoSerachCapacity {
        return cachedCapacity ?: run {
            val app = ThingSdk.getApplication()
            val json = readCapacityJson(app)
            try {
                AutoSerachCapacity::class.java.let {
                    val parsed = com.alibaba.fastjson.JSON.parseObject(json, it)
                    ActivatorLogger.info("autoSerachCapacity = $parsed")
                    parsed
                }
            } catch (e: Exception) {
                ActivatorLogger.error("getAutoSerachCapacity exception = $e ,json = $json}")
                AutoSerachCapacity()
            }
        }
    }

    // Reads the bundled search capacity config from the assets
    fun readCapacityJson(context: Context): String {
        // Lines are joined without separators. An IOException is printed, and whatever was read so
        // far, possibly nothing, is returned.
        val sb = StringBuilder()
        try {
            BufferedReader(
                InputStreamReader(context.assets.open("activator_auto_serach_capacity.json"))
            ).use { r ->
            var line: String?
            while (r.readLine().also { line = it } != null) {
                sb.append(line)
            }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return sb.toString()
    }

    /**
     * Caches the current capacity, then returns true unless the app_scan_device_function_close
     * switch is on.
     */
    fun refreshCapacity(): Boolean {
        cachedCapacity = getSearchCapacity()
        return !FeatureSwitch.getBoolean(
            "app_scan_device_function_close",
            ThingSdk.getApplication().resources.getBoolean(R.bool.b)
        )
    }

    /**
     * BLE search needs both platform support (the BLE mesh or plain BLE switch) and the capacity's
     * BLE flag.
     */
    fun isBleEnabled(): Boolean = isBleMeshOrBleSupported() && isBleSearchEnabled()

    fun isBleMeshOrBleSupported(): Boolean {
        val blemeshSupport = FeatureSwitch.getBoolean(
            "is_need_blemesh_support",
            ThingSdk.getApplication().resources.getBoolean(R.bool.l)
        )
        val bleSupport = FeatureSwitch.getBoolean(
            "is_need_ble_support",
            ThingSdk.getApplication().resources.getBoolean(R.bool.k)
        )
        return blemeshSupport || bleSupport
    }

    fun isScanSupported(): Boolean = FeatureSwitch.getBoolean(
        "is_scan_support",
        ThingSdk.getApplication().resources.getBoolean(R.bool.m)
    )

    /**
     * EZ counts as enabled when either the capacity flag or the is_config_activator_ez switch is
     * set.
     */
    fun isEzEnabled(): Boolean = isEzSearchEnabled() || isEzConfigFlagEnabled()

    fun isWiredSearchEnabled(): Boolean = getSearchCapacity().isSearchTypeWired

    /**
     * Matter also needs an IThingMatterDevicePlugin service registered with PluginManager.
     */
    fun isMatterSearchEnabled(): Boolean =
        getSearchCapacity().isSearchTypeMatter && hasMatterPlugin()

    fun isScanMatterInHomePage(): Boolean {
        val enabled = FeatureSwitch.getBoolean(
            "scan_matter_in_homepage",
            ThingSdk.getApplication().resources.getBoolean(R.bool.p)
        )
        ActivatorLogger.debug("isSupportScanMatterInHomePage = $enabled", "Activator_NG")
        return enabled
    }

    fun isZigbeeSearchEnabled(): Boolean = getSearchCapacity().isSearchTypeZigbee
}
