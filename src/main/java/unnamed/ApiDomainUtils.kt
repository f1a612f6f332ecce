/*
 * Static helpers for mini-app API domain checks: the access-type and supported-type queries
 * delegate to MiniAppSmartApi, while containsDomain matches a value against a whitelist locally.
 */
package unnamed

import android.net.Uri
import android.text.TextUtils
import kotlin.jvm.JvmStatic

object ApiDomainUtils {
    private val TYPE_DOMAIN_BASIC = 1
    private val TYPE_DOMAIN_SECURE = 2
    private val TYPE_API_BASIC = 1
    private val TYPE_API_SECURE = 2
    private val TYPE_API_FULL = 3

    @JvmStatic
    fun getAccessType(
        miniAppId: String?,
        miniAppVersion: String?,
        domain: String?,
        accessType: Int
    ): Int {
        return MiniAppSmartApi.getDomainAccessType(miniAppId, miniAppVersion, domain, accessType)
    }

    // Host of the value when it carries a scheme, otherwise the value itself
    @JvmStatic
    private fun extractHost(value: String): String? {
        val parsed = Uri.parse(value)
        return if (parsed != null && !TextUtils.isEmpty(parsed.scheme)) parsed.host else value
    }

    @JvmStatic
    fun isSupportedType(type: Int?): Boolean {
        return MiniAppSmartApi.isSupportedType(type)
    }

    @JvmStatic
    fun containsDomain(
        listWhiteApiDomains: List<String>?,
        value: String?
    ): Boolean {
        // A null or empty whitelist matches nothing, not even an empty value.
        if (listWhiteApiDomains == null || listWhiteApiDomains.isEmpty()) return false
        // Once the list is non-empty, an empty or null value counts as contained.
        if (TextUtils.isEmpty(value)) return true
        // An entry with a scheme is compared by its host only, so an entry made of scheme, host
        // and path matches the bare host; an entry without a scheme must equal the value verbatim.
        return listWhiteApiDomains.any { api ->
            TextUtils.equals(
                extractHost(api),
                value
            )
        }
    }
}
