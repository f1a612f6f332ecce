/*
 * Base for rule condition editors. Subclasses validate, add and edit conditions for a DP and
 * report completion through the callbacks they are given. This class holds the Context and offers
 * a confirm dialog that sends the user to the app market.
 */
package unnamed

import android.content.Context
import com.calverex.security.armed.rule.bean.RuleUiBean
import com.calverex.security.protect.business.R
import com.calverex.smart.android.common.utils.ThingCommonUtil
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

public abstract class RuleEditorBase(private val context: Context) {
    protected fun getContext(): Context {
        return context
    }

    /**
     * Both listener methods return true. When goToMarket reports failure, a long toast is shown
     * using the application context.
     */
    protected open fun showGoToMarketDialog() {
        val context = getContext()
        val resources = context.resources
        val title = resources.getString(R.string.A0)
        val message = resources.getString(R.string.b0)
        val confirmText = resources.getString(R.string.x)
        val cancelText = resources.getString(R.string.b)
        FamilyDialogUtils.showConfirmAndCancelDialog(
            context, title, message, confirmText, cancelText, true,
            object : BooleanConfirmAndCancelListener {
                override fun onConfirm(data: Any?): Boolean {
                    if (!ThingCommonUtil.goToMarket(getContext())) {
                        ToastUtils2.showLong(getContext().applicationContext, R.string.n)
                    }
                    return true
                }

                override fun onCancel(data: Any?): Boolean {
                    return true
                }
            })
    }

    abstract fun validateCondition(condition: RuleUiBean.Condition): Boolean
    /**
     * Implementations receive the DP and an empty condition, and call onAddSuccess once the
     * condition has been added.
     */
    abstract fun addCondition(
        dp: RuleUiBean.DP,
        emptyCondition: RuleUiBean.Condition,
        onAddSuccess: () -> Unit
    )

    /**
     * Works like addCondition but on an existing condition, and calls onEditSuccess once the edit
     * is done.
     */
    abstract fun editCondition(
        dp: RuleUiBean.DP,
        condition: RuleUiBean.Condition,
        onEditSuccess: () -> Unit
    )
}
