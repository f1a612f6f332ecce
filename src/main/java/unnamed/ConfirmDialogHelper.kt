/*
 * Shows a confirm-and-cancel dialog through FamilyDialogUtils, taking its title, content and
 * confirm label from the activity's string resources.
 */
package unnamed

import android.app.Activity
import com.calverex.smart.device_detail.R
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

object ConfirmDialogHelper {
    @JvmStatic
    fun showConfirmDialog(mContext: Activity) {
        FamilyDialogUtils.showConfirmAndCancelDialog(
            mContext,
            mContext.getString(R.string.dialog_title),
            mContext.getString(R.string.dialog_content),
            mContext.getString(R.string.dialog_confirm),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                // Both handlers are empty, so neither button runs any code here.
                override fun onConfirmClick() {}

                override fun onCancelClick() {}
            }
        )
    }
}
