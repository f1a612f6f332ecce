package unnamed

import com.calverex.smart.space.api.bean.ExtData
import com.calverex.smart.space.api.model.ISpaceLayoutUIModel

/** A scene (tap-to-run rule) of the room on its space page, two columns wide (SceneItemDelegate). */
class RuleItemUIModel(
    val ruleId: String?,
    val name: String?,
    val color: String?,
    val isEnabled: Boolean?
) : AbilityUIModel<ExtData?>() {
    override fun getItemViewType(): Int = VIEW_TYPE

    override fun areItemsTheSame(item: ISpaceLayoutUIModel<*>): Boolean =
        item is RuleItemUIModel && ruleId == item.ruleId

    override fun areContentsTheSame(item: ISpaceLayoutUIModel<*>): Boolean =
        item is RuleItemUIModel && name == item.name && color == item.color && isEnabled == item.isEnabled

    companion object {
        const val VIEW_TYPE = 4391
    }
}

/** An empty cell that fills the scenes' last row (DividerItemDelegate). */
class RulePlaceholderUIModel : AbilityUIModel<ExtData?>() {
    override fun getItemViewType(): Int = VIEW_TYPE

    override fun areItemsTheSame(item: ISpaceLayoutUIModel<*>): Boolean = false

    override fun areContentsTheSame(item: ISpaceLayoutUIModel<*>): Boolean = false

    companion object {
        const val VIEW_TYPE = 4503
    }
}

/**
 * The row under the scenes when there are more than four: its text shows more (open false) or
 * fewer (open true); a tap turns the page's list of scenes open or closed (FooterItemDelegate).
 */
class RuleMoreUIModel(val roomId: Long, val text: String, val open: Boolean) : AbilityUIModel<ExtData?>() {
    override fun getItemViewType(): Int = VIEW_TYPE

    override fun areItemsTheSame(item: ISpaceLayoutUIModel<*>): Boolean =
        item is RuleMoreUIModel && roomId == item.roomId

    override fun areContentsTheSame(item: ISpaceLayoutUIModel<*>): Boolean =
        item is RuleMoreUIModel && text == item.text && open == item.open

    companion object {
        const val VIEW_TYPE = 4400
    }
}

/**
 * The room's action row, shown when the panel gives nothing else: it opens the room's settings
 * (SwitchItemDelegate); relationEnabled is the device list's relation flag.
 */
class RoomActionUIModel(val relationEnabled: Boolean, val roomId: Long?) : AbilityUIModel<ExtData?>() {
    override fun getItemViewType(): Int = 4505 // SwitchItemDelegate.VIEW_TYPE

    override fun areItemsTheSame(item: ISpaceLayoutUIModel<*>): Boolean =
        item is RoomActionUIModel && roomId == item.roomId

    override fun areContentsTheSame(item: ISpaceLayoutUIModel<*>): Boolean =
        item is RoomActionUIModel && relationEnabled == item.relationEnabled
}
