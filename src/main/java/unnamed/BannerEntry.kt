package unnamed

import com.calverex.smart.common_card_api.IBannerData
import com.calverex.smart.intelligence.api.bean.IntelligenceStatEventInfo

/**
 * One banner page: its card's id, its plug-in type, the model that feeds it, the data it shows
 * (null: the page does not show), what it reports, and its picture and tracking id.
 */
data class BannerEntry(
    val pluginId: String,
    val type: String = "",
    val model: BannerModel? = null,
    var bannerData: IBannerData? = null,
    val statInfo: IntelligenceStatEventInfo? = null,
    val image: String? = null,
    val trackId: String? = null,
) {
    val typeName: String get() = type

    val statEventInfo: IntelligenceStatEventInfo? get() = statInfo

    fun getViewData(): IBannerData? = bannerData

    fun getBanner(): IBannerData? = bannerData

    fun sameId(other: BannerEntry): Boolean = pluginId == other.pluginId && type == other.type

    fun sameContent(other: BannerEntry): Boolean = bannerData == other.bannerData
}
