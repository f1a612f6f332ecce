package unnamed

import com.calverex.smart.space.api.bean.ExtData
import com.calverex.smart.space.api.model.ISpaceLayoutUIModel

/**
 * An enum ability shown as a row of its values (viewData.subList), one tap per value. No line
 * names its view type: the two-column control type 4389.
 */
class EnumUIModel(val ability: SpaceAbilityUIModel) : AbilityUIModel<ExtData?>() {
    override fun getItemViewType(): Int = 4389

    override fun areItemsTheSame(item: ISpaceLayoutUIModel<*>): Boolean =
        item is EnumUIModel && ability.instanceId == item.ability.instanceId

    override fun areContentsTheSame(item: ISpaceLayoutUIModel<*>): Boolean =
        item is EnumUIModel && ability == item.ability
}
