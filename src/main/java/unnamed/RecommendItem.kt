package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.scene.model.RecommendScene

/** The kinds of recommendation the lists show (their numbers are ours: no line of the tree gives them). */
enum class SceneRuleGenre(val genre: Int) {
    SCENE(1),
    AUTOMATION(2),
}

enum class RecommendItemType(val type: Int) {
    SECTION(0),
    MANUAL(1),
    AUTO(2),
}

/** A section's heading: its code, its kind (what its "more" opens) and whether it offers "more". */
data class SectionInfo(val id: String, val title: String, val showInfo: Boolean, val ruleGenre: Int)

/** A recommended automation's card: its rule, name, kind and the icons of its conditions and actions. */
data class RecommendAutoData(
    val ruleId: String,
    val name: String?,
    val ruleGenre: Int?,
    val recommendSource: String?,
    val conditionIcons: List<String>?,
    val actionIcons: List<String>?,
)

/** One row of a recommendation list: a section's heading, a tap-to-run scene's card or an automation's card. */
data class RecommendItem(
    val itemType: RecommendItemType,
    val sectionInfo: SectionInfo? = null,
    val manualData: RecommendScene? = null,
    val autoData: RecommendAutoData? = null,
)

/** The automation card's row is a [RecommendItem] (RecommendAutoViewHolder binds the adapter's item). */
typealias RecommendAutoItem = RecommendItem

object RecommendDiffCallback : DiffUtil.ItemCallback<RecommendItem>() {
    override fun areItemsTheSame(oldItem: RecommendItem, newItem: RecommendItem): Boolean =
        oldItem.itemType == newItem.itemType && oldItem.sectionInfo?.id == newItem.sectionInfo?.id &&
            oldItem.manualData?.recommendId == newItem.manualData?.recommendId && oldItem.autoData?.ruleId == newItem.autoData?.ruleId

    override fun areContentsTheSame(oldItem: RecommendItem, newItem: RecommendItem): Boolean =
        oldItem.sectionInfo == newItem.sectionInfo && oldItem.autoData == newItem.autoData &&
            oldItem.manualData?.name == newItem.manualData?.name
}
