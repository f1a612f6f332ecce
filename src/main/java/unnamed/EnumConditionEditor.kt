/*
 * Edits enum-valued rule conditions through a single-select dialog built from the condition's
 * range. Adding and editing both build the option list, show the picker, write the chosen value
 * and text back to the condition, and copy the value onto the entry in dp.conditions whose
 * templateId equals the condition id before calling the success callback. Options already held by
 * other enabled conditions are passed as unavailable. When canEdit is false, editing shows a
 * market dialog instead.
 */
package unnamed

import android.content.Context

import com.calverex.security.armed.rule.bean.RuleUiBean
import com.calverex.security.armed.rule.bean.SelectableTextItemUiBean
import com.calverex.security.armed.rule.bean.TextItemUiBean

open class EnumConditionEditor(context: Context) : RuleEditorBase(context) {

    override fun validateCondition(condition: RuleUiBean.Condition): Boolean {
        return condition is RuleUiBean.EnumCondition
    }

    override fun addCondition(
        dp: RuleUiBean.DP,
        emptyCondition: RuleUiBean.Condition,
        onAddSuccess: () -> Unit
    ) {
        showEnumPicker(
            emptyCondition,
            buildSelectableItems(emptyCondition, dp)
        ) { newItem, _ ->
            emptyCondition.value = newItem.value
            emptyCondition.valueText = newItem.text

            val existingCondition =
                dp.conditions.find { it.templateId == emptyCondition.id }
            // Adding also sets enable to 1 on the matching entry, while editing only copies the
            // value.
            existingCondition?.also {
                it.enable = 1
                it.value = newItem.value
            }
            onAddSuccess()
        }
    }

    override fun editCondition(
        dp: RuleUiBean.DP,
        condition: RuleUiBean.Condition,
        onEditSuccess: () -> Unit
    ) {
        if (!condition.canEdit) {
            showGoToMarketDialog()
            return
        }
        // Conditions that are not EnumCondition get no picker and no callback.
        if (condition is RuleUiBean.EnumCondition) {
            showEnumPicker(
                condition,
                buildSelectableItems(condition, dp)
            ) { newItem, _ ->
                condition.value = newItem.value
                condition.valueText = newItem.text
                val existingCondition =
                    dp.conditions.find { it.templateId == condition.id }
                existingCondition?.also {
                    it.value = condition.value
                }
                onEditSuccess()
            }
        }
    }

    open fun buildSelectableItems(
        condition: RuleUiBean.Condition,
        dp: RuleUiBean.DP
    ): List<SelectableTextItemUiBean> {
        // With enabled values A and B and a current value of A, only B is collected, so the
        // current choice stays selectable.
        val usedConditions =
            dp.conditions.filter { it.enable == 1 && it.value != condition.value }
                .map { it.value }
        // Any condition that is not an EnumCondition fails this cast with ClassCastException.
        val enumCondition = condition as RuleUiBean.EnumCondition
        return enumCondition.range.map {
            SelectableTextItemUiBean(
                it, dp.multiLangMap[it] ?: "", !usedConditions.contains(it)
            )
        }
    }

    private fun showEnumPicker(
        condition: RuleUiBean.Condition,
        selectableList: List<SelectableTextItemUiBean>,
        callback: (TextItemUiBean, Number) -> Unit
    ) {
        // Preselects the item matching the current value, or nothing if no item matches.
        val selectedBean = selectableList.find { it.value == condition.value }
        buildSingleSelectDialog(
            getContext(),
            condition.dpName,
            selectableList,
            selectedBean
        ) {
            // The second callback argument is always 0.
            callback.invoke(it, 0)
        }.show(getContext())
    }
}
