package unnamed

import com.alibaba.fastjson.JSON
import com.calverex.smart.splash.bean.GuideConfig

/**
 * The guide's configuration: the app's pack-config switch "guide_config" (a GuideConfig as JSON).
 * No switch, or text that does not parse, gives an empty guide (image pages, none listed).
 */
object GuideConfigHolder {
    @JvmStatic
    fun c(): GuideConfig {
        val json = FeatureSwitch.getString<String?>("guide_config", null)
        if (json.isNullOrEmpty()) return GuideConfig()
        return try {
            JSON.parseObject(json, GuideConfig::class.java) ?: GuideConfig()
        } catch (e: Exception) {
            GuideConfig()
        }
    }
}
