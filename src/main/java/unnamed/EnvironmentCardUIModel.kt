package unnamed

import com.calverex.smart.space.api.bean.ExtData
import com.calverex.smart.space.api.model.ISpaceLayoutUIModel

/**
 * A space's environment card: up to six readings of its "envir" area. dataId is the space whose
 * abilities the card's more-page edits.
 */
class EnvironmentCardUIModel(
    val spaceName: String?,
    val dataId: String?,
    val items: MutableList<EnvirItemUIModel>
) : AbilityUIModel<ExtData?>() {
    /** All abilities of the card's area (the card shows up to six), which its more-page lists. */
    var abilities: List<SpaceAbilityUIModel> = emptyList()

    /** The key the abilities are kept under (SpaceAbilityCache): the space id. */
    fun roomKey(): String? = dataId

    fun ruleItems(): List<SpaceAbilityUIModel> = abilities

    // No line names the card's view type: SpacePage's full-row area card types are 4354 (the video
    // card, the "video" area) and 4390, so the "envir" area's card takes 4390.
    override fun getItemViewType(): Int = 4390

    override fun areItemsTheSame(item: ISpaceLayoutUIModel<*>): Boolean =
        item is EnvironmentCardUIModel && dataId == item.dataId

    override fun areContentsTheSame(item: ISpaceLayoutUIModel<*>): Boolean =
        item is EnvironmentCardUIModel && spaceName == item.spaceName && items == item.items
}
