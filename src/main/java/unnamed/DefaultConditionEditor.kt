package unnamed

import android.content.Context
import com.calverex.security.armed.rule.bean.RuleUiBean

/** Takes the conditions no other editor knows: this app version can't edit them, so it asks to update the app. */
class DefaultConditionEditor(context: Context) : RuleEditorBase(context) {

    override fun validateCondition(condition: RuleUiBean.Condition): Boolean = true

    override fun addCondition(dp: RuleUiBean.DP, emptyCondition: RuleUiBean.Condition, onAddSuccess: () -> Unit) =
        showGoToMarketDialog()

    override fun editCondition(dp: RuleUiBean.DP, condition: RuleUiBean.Condition, onEditSuccess: () -> Unit) =
        showGoToMarketDialog()
}
