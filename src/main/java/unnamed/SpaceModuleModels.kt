package unnamed

import com.calverex.smart.space.api.bean.DataTypeSpec
import com.calverex.smart.space.api.bean.ExtData
import com.calverex.smart.space.api.bean.ViewData
import com.calverex.smart.space.api.model.ISpaceLayoutUIModel

/*
 * The home's large space card's models (SpaceLayoutViewModel builds them, SpaceLargeCardController
 * draws them by class). No line gives their view types: numbers no space page list uses.
 */

/** A reading as the large card shows it: its key (the value), its look, its value type and the value with its unit. */
class DisplayData(val key: Any?, val viewData: ViewData?, val dataType: DataTypeSpec?, val value: Any?)

private fun SpaceAbilityUIModel.displayData() = DisplayData(abilityValue, viewData, dataTypeSpec, abilityUnitValue)

/** An enum reading of a room (roomId) on the large card. */
data class EnumDisplayItem(val roomId: Long?, override val ability: SpaceAbilityUIModel) : EnvirItemUIModel {
    val data: DisplayData get() = ability.displayData()
}

/** A value reading of a room (roomId) on the large card. */
data class ValueDisplayItem(val roomId: Long?, override val ability: SpaceAbilityUIModel) : EnvirItemUIModel {
    val data: DisplayData get() = ability.displayData()
}

/** The large card's environment header: the area's title, up to three readings, and an arrow when there are more. */
class EnvironmentLayoutModel(
    val title: String?,
    val roomId: Long?,
    val arrowVisible: Boolean?,
    val items: MutableList<EnvirItemUIModel>
) : AbilityUIModel<ExtData?>() {
    override fun getItemViewType(): Int = 4394

    override fun areItemsTheSame(item: ISpaceLayoutUIModel<*>): Boolean =
        item is EnvironmentLayoutModel && roomId == item.roomId

    override fun areContentsTheSame(item: ISpaceLayoutUIModel<*>): Boolean =
        item is EnvironmentLayoutModel && title == item.title && arrowVisible == item.arrowVisible && items == item.items
}

/** The large card's row of device controls. */
class StandardLayoutModel(val roomId: Long?, val items: MutableList<ISpaceLayoutUIModel<*>>) : AbilityUIModel<ExtData?>() {
    override fun getItemViewType(): Int = 69888

    override fun areItemsTheSame(item: ISpaceLayoutUIModel<*>): Boolean =
        item is StandardLayoutModel && roomId == item.roomId

    override fun areContentsTheSame(item: ISpaceLayoutUIModel<*>): Boolean =
        item is StandardLayoutModel && items == item.items
}

/** The large card's row of the room's scenes. */
class DeviceGroupModel(val roomId: Long?, val items: List<RuleItemUIModel>) : AbilityUIModel<ExtData?>() {
    override fun getItemViewType(): Int = 4392

    override fun areItemsTheSame(item: ISpaceLayoutUIModel<*>): Boolean =
        item is DeviceGroupModel && roomId == item.roomId

    override fun areContentsTheSame(item: ISpaceLayoutUIModel<*>): Boolean =
        item is DeviceGroupModel && items.size == item.items.size &&
            items.indices.all { items[it].areContentsTheSame(item.items[it]) }
}

/** The large card's foot: the room, a tap opens its settings. */
class RoomHeaderModel(val roomId: Long?) : AbilityUIModel<ExtData?>() {
    override fun getItemViewType(): Int = 4393

    override fun areItemsTheSame(item: ISpaceLayoutUIModel<*>): Boolean = item is RoomHeaderModel && roomId == item.roomId

    override fun areContentsTheSame(item: ISpaceLayoutUIModel<*>): Boolean = areItemsTheSame(item)
}
