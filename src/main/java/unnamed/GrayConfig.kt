package unnamed

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

/**
 * The mini app cache's gray-release settings, from the config centre (section "miniapp", key "miniapp_cache_gray") (a JSON
 * object: graySeed 0-100, maxTimeAliveSecond, maxInstance, excludeContainerVersions,
 * excludeMiniAppList). The config centre holds nothing here, so the config is not valid and the
 * cache keeps its default (off).
 */
class GrayConfig {
    private val json: JSONObject? by lazy {
        val text = ConfigCenter.instance.getString("miniapp", "miniapp_cache_gray")
        if (text.isNullOrEmpty()) null else runCatching { JSON.parseObject(text) }.getOrNull()
    }

    fun isValid(): Boolean = json != null

    fun getGraySeed(): Int = json?.getInteger("graySeed") ?: -1

    fun getMaxTimeAliveSecond(default: Long): Long = json?.getLong("maxTimeAliveSecond") ?: default

    fun getMaxInstance(default: Int): Int = json?.getInteger("maxInstance") ?: default

    fun getExcludeContainerVersions(): List<String>? =
        json?.getJSONArray("excludeContainerVersions")?.map { it.toString() }

    fun getExcludeMiniAppList(): List<String>? =
        json?.getJSONArray("excludeMiniAppList")?.map { it.toString() }
}
