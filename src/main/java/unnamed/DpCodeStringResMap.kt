/*
 * Looks up a string resource id for a string code through a fixed, read-only map.
 */
package unnamed

import com.calverex.security.vas.R

object DpCodeStringResMap {
    /**
     * Several codes share one resource id; a code not listed yields null on lookup.
     */
    private val CODE_TO_RES_ID = mapOf(
        "emergency" to R.string.n,
        "camera_ai_service_bind" to R.string.B,
        "camera_cloud_storage_service_bind" to R.string.Y1,
        "security_code" to R.string.O1,
        "nl_mc_config" to R.string.l1,
        "nl_mc_location" to R.string.j1,
        "nl_mc_protocol" to R.string.k1,
        "open_nl_mc_service" to R.string.l1,
        "homesecurity_mc_config" to R.string.j0,
        "homesecurity_mc_protocol" to R.string.k0,
        "open_homesecurity_mc_service" to R.string.m1,
        "hosting_service_config" to R.string.l1,
        "sia_service_config" to R.string.l1,
    )

    @JvmStatic
    val codeToResIdMap: Map<String, Int>
        get() = CODE_TO_RES_ID
}
