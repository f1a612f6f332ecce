package unnamed

import com.calverex.smart.android.base.database.StorageHelper

/**
 * The permission guide's settings from the app config (stored by the config block): the guide
 * page's url ("auth_guide_url") and the product categories that get the guide
 * ("auth_guide_category", comma separated). Read once until reset.
 */
object PanelGuideConfig {

    @Volatile
    private var guideUrl: String? = null

    @Volatile
    private var categories: Set<String>? = null

    @JvmStatic
    fun getGuideUrl(): String {
        return guideUrl ?: StorageHelper.getStringValue("auth_guide_url", "").orEmpty().also { guideUrl = it }
    }

    @JvmStatic
    fun isCategorySupported(category: String?): Boolean {
        if (category.isNullOrEmpty()) return false
        val supported = categories ?: StorageHelper.getStringValue("auth_guide_category", "").orEmpty()
            .split(',').map { it.trim() }.filter { it.isNotEmpty() }.toSet().also { categories = it }
        return supported.contains(category)
    }

    @JvmStatic
    fun reset() {
        guideUrl = null
        categories = null
    }
}
