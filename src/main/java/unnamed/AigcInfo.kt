package unnamed

/**
 * A recommended scene as the device recommendation dialog's row shows it (SceneRecommendMapper makes it from
 * the template): its name and tag, its icon (an address, else a resource), how often it was viewed and used,
 * and whether it is paid. The last value, passed false by the mapper, is read by no line.
 */
data class AigcInfo(
    val templateId: String?,
    val sceneName: String?,
    val sceneTag: CharSequence?,
    val sceneIconUrl: String?,
    val iconResId: Int?,
    val hotCount: Int,
    val viewCount: Int,
    val userCount: Int,
    val isPayment: Boolean,
    val isAdded: Boolean,
)

/** The kinds of row of the recommendation dialog's list (only the scene row is made). */
enum class AigcViewType(val type: Int) {
    AIGC_ITEM(0),
}

/** A filter row's data (AigcComprehensiveUiItemData keeps none). */
class AigcFilterData
