/*
 * Supplies AIHelp settings. On first use of the object, it loads a JSON config from the
 * "aihelp_config" feature switch and falls back to an all-empty default if that fails. It then
 * uses the current user's region code to fix one API domain and one web domain for the life of the
 * process. The other getters read fields of the loaded config each time they are called.
 */
package unnamed

import org.json.JSONObject

object AiHelpConfigProvider {
    /**
     * Used when the switch is empty or when any parsing step throws; every field in it is an empty
     * string.
     */
    private val DEFAULT_CONFIG = AihelpConfig("", "", "", 
        DomainUrl("", "", ""), 
        DomainUrl("", "", ""))

    private var config: AihelpConfig = DEFAULT_CONFIG
    private val regionCode: String?
    private val apiDomain: String
    private val webDomain: String

    private fun readConfigJson(): String {
        val jsonString = FeatureSwitch.getString("aihelp_config", "")
        "JSON String: $jsonString"
        if (jsonString.isEmpty()) return ""
        return jsonString
    }

    private fun parseConfig(aihelpObject: JSONObject): AihelpConfig {
        val webDomain = parseDomain(aihelpObject, "webDomain")
        val apiDomain = parseDomain(aihelpObject, "apiDomain")
        val appKey = aihelpObject.optString("appKey", "")
        val appId = aihelpObject.optString("appId", "")
        val entranceId = aihelpObject.optString("entranceId", "")
        return AihelpConfig(appKey, appId, entranceId, webDomain, apiDomain)
    }

    private fun parseDomain(parent: JSONObject, domainName: String): DomainUrl {
        // Both domain objects are required. A missing one throws, init catches the exception, and
        // the whole default config is kept rather than a partly parsed one. Missing plain fields
        // only become "".
        if (!parent.has(domainName)) {
            throw SceneException("Missing '$domainName' field in aihelp_config")
        }
        val domainObject = parent.getJSONObject(domainName)
        return DomainUrl(
            domainObject.optString("default", ""),
            domainObject.optString("cn", ""),
            domainObject.optString("in", "")
        )
    }

    fun getWebDomain(): String = webDomain

    fun getDefaultWebDomain(): String = getConfig().webDomain.default

    fun getCnWebDomain(): String = getConfig().webDomain.cn

    fun getInWebDomain(): String = getConfig().webDomain.`in`

    /**
     * Runs after config has been set to DEFAULT_CONFIG, because property initializers and init
     * blocks run in declaration order.
     */
    init {
        try {
            val jsonString = readConfigJson()
            if (jsonString.isNotEmpty()) {
                val aihelpObject = JSONObject(jsonString)
                config = parseConfig(aihelpObject)
            }
        } catch (_: Exception) {
            // Use default config
        }
        
        // The region is read only here, so later user or region changes never alter apiDomain or
        // webDomain. "AY" picks the default entry and "IN" picks the in entry; null or any other
        // code, such as "EU", picks the cn entry.
        val user = UserPluginProvider.getCurrentUser()
        regionCode = user?.user?.domain?.regionCode
        apiDomain = when (regionCode) {
            "AY" -> getDefaultApiDomain()
            "IN" -> getInApiDomain()
            else -> getCnApiDomain()
        }
        webDomain = when (regionCode) {
            "AY" -> getDefaultWebDomain()
            "IN" -> getInWebDomain()
            else -> getCnWebDomain()
        }
    }

    fun getAppKey(): String = getConfig().appKey

    fun getAppId(): String = getConfig().appId

    fun getConfig(): AihelpConfig = config ?: throw IllegalStateException("AIHelp config not initialized")

    fun getEntranceId(): String = getConfig().entranceId

    fun getApiDomain(): String = apiDomain

    fun getDefaultApiDomain(): String = getConfig().apiDomain.default

    fun getCnApiDomain(): String = getConfig().apiDomain.cn

    fun getInApiDomain(): String = getConfig().apiDomain.`in`
}
