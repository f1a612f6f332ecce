package unnamed

import com.calverex.smart.home.adv.api.bean.RoomConfig
import com.calverex.smart.home.adv.api.bean.SpacePanelRuleInfo
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.RoomInfoBean
import com.calverex.smart.space.api.bean.AbilityBean
import com.calverex.smart.space.api.bean.CardData
import com.calverex.smart.space.api.bean.DataTypeSpec
import com.calverex.smart.space.api.model.ISpaceLayoutUIModel

/** Turns the space panel's beans into the space page's models and values. */
object DataConverter {

    /** Sets a layout model's place in the page's order (models that are not AbilityUIModel keep none). */
    fun setSpan(model: ISpaceLayoutUIModel<*>, span: Int) {
        (model as? AbilityUIModel<*>)?.span = span
    }

    /** A BoolButton ability with no value type holds no state: a stateless button (BoolButtonItem). */
    fun isBoolAbility(ability: SpaceAbilityUIModel): Boolean = ability.dataTypeSpec == null

    /** The room's cameras among devIds: those the user chose (RoomConfig), in that order, else all. */
    fun resolveDevIds(roomConfig: RoomConfig?, devIds: List<String>): List<String> {
        val chosen = roomConfig?.cameraDevIds ?: return devIds
        return chosen.filter { it in devIds }
    }

    /** The value as the ability shows it: a number scaled by its spec (value / 10^scale) with its unit, else as read. */
    fun formatUnitValue(ability: SpaceAbilityUIModel): String? {
        val value = ability.abilityValue
        val spec = ability.dataTypeSpec as? DataTypeSpec.ValueDataTypeSpec ?: return value?.toString()
        if (value !is Number) return value?.toString()
        val scaled = java.math.BigDecimal.valueOf(value.toLong()).movePointLeft(spec.scale.coerceAtLeast(0)).toPlainString()
        return scaled + spec.unit.orEmpty()
    }

    /** The value the ability's device reports now for its data point, else the panel's value. */
    fun formatAbilityValue(model: SpaceAbilityUIModel): Any? {
        val dpId = model.dpId ?: return model.abilityValue
        val devId = model.devId ?: return model.abilityValue
        val dps = if (model.group) {
            devId.toLongOrNull()?.let { ThingHomeSdk.getDataInstance().getGroupBean(it)?.getDps() }
        } else {
            ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.getDps()
        }
        return dps?.get(dpId.toString()) ?: model.abilityValue
    }

    /** Gives the environment card the card it was built for and all its area's abilities. */
    fun bindCardData(cardModel: EnvironmentCardUIModel, cardData: CardData, abilities: List<SpaceAbilityUIModel>) {
        cardModel.setCardData(cardData)
        cardModel.abilities = abilities
    }

    fun toRuleUIModel(rule: SpacePanelRuleInfo): RuleItemUIModel =
        RuleItemUIModel(rule.ruleId, rule.name, rule.color, rule.enabled)

    fun toAbilityUIModel(bean: AbilityBean): SpaceAbilityUIModel = SpaceAbilityUIModel(
        bean.abilityCategory, bean.abilityCode, bean.abilityName, bean.abilityValue, null,
        bean.children, null, bean.dataTypeSpec, bean.defaultValue, bean.implementationMethod,
        bean.devId, bean.dpId, bean.group == true, bean.instanceId, bean.mappings, bean.viewData
    )

    /** A panel scene as the room's scene list holds it. */
    fun convert(rule: SpacePanelRuleInfo): RoomInfoBean.SceneInRoom = RoomInfoBean.SceneInRoom().apply {
        ruleId = rule.ruleId
        ruleName = rule.name
        icon = rule.icon
        background = rule.color
        enabled = rule.enabled == true
    }
}
