/*
 * Edits number conditions through the slider dialog. Adding and editing both go through pick,
 * which writes the chosen expression and number into the condition. Their callbacks then copy that
 * value into the data point's matching entry, found where templateId equals the condition's id.
 */
package unnamed

import android.content.Context
import com.calverex.security.armed.rule.bean.RuleUiBean
import com.calverex.security.armed.rule.bean.SelectableTextItemUiBean

/** Picks a number condition's expression and number on the slider dialog. */
class NumberConditionEditor(context: Context) : RuleEditorBase(context) {

    override fun validateCondition(condition: RuleUiBean.Condition): Boolean = condition is RuleUiBean.NumberCondition

    override fun addCondition(dp: RuleUiBean.DP, emptyCondition: RuleUiBean.Condition, onAddSuccess: () -> Unit) {
        // The cast throws if emptyCondition is not a NumberCondition.
        pick(dp, emptyCondition as RuleUiBean.NumberCondition) {
            // Only the first entry built from this template is enabled (1) and given the picked
            // value. If no entry matches, nothing is changed, but onAddSuccess is still called.
            dp.conditions.firstOrNull { it.templateId == emptyCondition.id }?.apply {
                enable = 1
                value = emptyCondition.value
            }
            onAddSuccess()
        }
    }

    override fun editCondition(dp: RuleUiBean.DP, condition: RuleUiBean.Condition, onEditSuccess: () -> Unit) {
        // A condition that cannot be edited opens the market dialog instead of the slider.
        if (!condition.canEdit) {
            showGoToMarketDialog()
            return
        }
        // Any other kind of condition returns without calling onEditSuccess.
        if (condition !is RuleUiBean.NumberCondition) return
        pick(dp, condition) {
            dp.conditions.firstOrNull { it.templateId == condition.id }?.value = condition.value
            onEditSuccess()
        }
    }

    private fun pick(dp: RuleUiBean.DP, condition: RuleUiBean.NumberCondition, onPicked: () -> Unit) {
        // Each expression is shown by its translated label, or by its raw value when multiLangMap
        // has no entry for it.
        val exprs = condition.exprs.map { SelectableTextItemUiBean(it, dp.multiLangMap[it] ?: it, true) }
        // The expression selected first is the condition's current one, or the first one if none
        // matches; the result is null when exprs is empty.
        buildSliderDialog(
            getContext(), condition.dpName, exprs, condition.min, condition.max, condition.step, condition.scale,
            condition.unit, exprs.firstOrNull { it.value == condition.expr } ?: exprs.firstOrNull(), condition.number
        ) { expr, number ->
            condition.setValue(expr.value, number)
            onPicked()
        }.show(getContext())
    }
}
