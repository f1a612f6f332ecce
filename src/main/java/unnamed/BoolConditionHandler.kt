/*
 * Lets the user set a boolean rule condition to true or false through a single-choice dialog, then
 * writes the choice back. Adding and editing build the same two options and open the dialog with
 * the current value preselected. The picked value and text are copied onto the UI condition, and
 * the value is mirrored onto the device rule condition with the same template id before the
 * success callback runs. Adding also sets that device condition's enable flag to 1, which editing
 * leaves unchanged.
 */
package unnamed

import android.content.Context

import com.calverex.security.armed.rule.bean.RuleUiBean
import com.calverex.security.armed.rule.bean.SelectableTextItemUiBean
import com.calverex.security.armed.rule.bean.TextItemUiBean
import com.calverex.security.armed.rule.bean.api.DeviceRuleListBean

class BoolConditionHandler(context: Context) : RuleEditorBase(context) {

    /**
     * Only BoolCondition instances are accepted by this handler.
     */
    override fun validateCondition(condition: RuleUiBean.Condition): Boolean {
        return condition is RuleUiBean.BoolCondition
    }

    override fun addCondition(
        dp: RuleUiBean.DP,
        emptyCondition: RuleUiBean.Condition,
        onAddSuccess: (() -> Unit)
    ) {
        // Unlike editCondition, this path checks neither canEdit nor the condition type before
        // showing the selector.
        this.showSelector(emptyCondition, this.buildOptions(emptyCondition, dp)) { textItemUiBean: TextItemUiBean, _: Number ->
            emptyCondition.value = textItemUiBean.value
            emptyCondition.valueText = textItemUiBean.text
            val deviceRuleCondition: DeviceRuleListBean.DeviceRuleCondition? =
                dp.conditions.firstOrNull { it.templateId == emptyCondition.id }
            if (deviceRuleCondition != null) {
                deviceRuleCondition.enable = 1
                deviceRuleCondition.value = textItemUiBean.value
            }
            onAddSuccess()
        }
    }

    override fun editCondition(
        dp: RuleUiBean.DP,
        condition: RuleUiBean.Condition,
        onEditSuccess: (() -> Unit)
    ) {
        // A locked condition opens the market dialog and returns without calling onEditSuccess.
        if (!condition.canEdit) {
            this.showGoToMarketDialog()
            return
        }
        if (condition !is RuleUiBean.BoolCondition) {
            return
        }
        this.showSelector(condition, this.buildOptions(condition, dp)) { textItemUiBean: TextItemUiBean, _: Number ->
            condition.value = textItemUiBean.value
            condition.valueText = textItemUiBean.text
            val deviceRuleCondition: DeviceRuleListBean.DeviceRuleCondition? =
                dp.conditions.firstOrNull { it.templateId == condition.id }
            if (deviceRuleCondition != null) {
                // The value comes from the condition just updated, so the device rule ends up
                // holding the picked option's value.
                deviceRuleCondition.value = condition.value
            }
            onEditSuccess()
        }
    }

    private fun showSelector(
        condition: RuleUiBean.Condition,
        selectableList: List<SelectableTextItemUiBean>,
        callback: ((TextItemUiBean, Number) -> Unit)
    ) {
        showSingleSelectDialog3(
            getContext(),
            condition.dpName,
            selectableList,
            selectableList.firstOrNull { it.value == condition.value }) {
            // The index argument is always 0 because the callers ignore it.
            callback(it, 0)
        }.show(getContext())
    }

    fun buildOptions(condition: RuleUiBean.Condition, dp: RuleUiBean.DP): List<SelectableTextItemUiBean> {
        // A label falls back to an empty string when dp.multiLangMap has no entry for that key.
        return listOf(
            SelectableTextItemUiBean(
                "true",
                dp.multiLangMap["true"] ?: "",
                true
            ),
            SelectableTextItemUiBean(
                "false",
                dp.multiLangMap["false"] ?: "",
                true
            )
        )
    }
}
