package unnamed

import com.alibaba.fastjson.JSON
import com.zenlanex.smart.gzlminiapp.core.api.prefetch.GZLPreFetchEventBean

/**
 * Each mini app's kept prefetch answers, in the preferences file "gzl_prefetch_<miniAppId>" as JSON,
 * so an answer outlives the container until it expires or the app's cache is cleared.
 */
object PreFetchCacheProvider {
    class Manager(private val miniAppId: String?) {
        private val prefs by lazy {
            MiniAppUtils.application.getSharedPreferences("gzl_prefetch_$miniAppId", android.content.Context.MODE_PRIVATE)
        }

        fun set(key: String, bean: GZLPreFetchEventBean) {
            prefs.edit().putString(key, JSON.toJSONString(bean)).apply()
        }

        fun get(key: String): GZLPreFetchEventBean? {
            val text = prefs.getString(key, null) ?: return null
            return runCatching { JSON.parseObject(text, GZLPreFetchEventBean::class.java) }.getOrNull()
        }

        fun clear() {
            prefs.edit().clear().apply()
        }
    }

    @JvmStatic
    fun getManager(miniAppId: String?): Manager = Manager(miniAppId)
}
