package unnamed

import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

/**
 * A confirm listener that only closes the dialog; subclasses act on the confirm.
 */
open class ConfirmDialogListener : FamilyDialogUtils.ConfirmListener {
    override fun onConfirmClick() {
    }
}
