package unnamed

import com.alibaba.fastjson.JSON
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.bean.GZLMiniAppConfig
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo
import java.io.File

/**
 * A mini app's configuration, read from its unpacked package (MiniAppInfo.filePath): app.json, and
 * for a page its theme files theme/light.json and theme/dark.json. A package that holds no app.json
 * gives the default configuration (no pages).
 */
object ThemeConfigLoader {
    private const val APP_CONFIG = "app.json"
    private const val LIGHT_THEME = "theme/light.json"
    private const val DARK_THEME = "theme/dark.json"

    @JvmStatic
    fun loadConfig(app: MiniApp, info: MiniAppInfo, uniqueCode: String?): GZLMiniAppConfig {
        val file = info.filePath?.let { File(it, APP_CONFIG) }
        if (file == null || !file.isFile) {
            return GZLMiniAppConfig()
        }
        return try {
            JSON.parseObject(file.readText(), GZLMiniAppConfig::class.java) ?: GZLMiniAppConfig()
        } catch (e: Exception) {
            UniAppLog.error("ThemeConfigLoader", "bad $APP_CONFIG of ${app.appId}: ${e.message}")
            GZLMiniAppConfig()
        }
    }

    @JvmStatic
    fun hasDarkTheme(info: MiniAppInfo, path: String?): Boolean = hasFile(info, DARK_THEME)

    @JvmStatic
    fun hasLightTheme(info: MiniAppInfo, path: String?): Boolean = hasFile(info, LIGHT_THEME)

    private fun hasFile(info: MiniAppInfo, name: String): Boolean =
        info.filePath?.let { File(it, name).isFile } == true
}
