/*
 * Shows this feature's dialogs through FamilyDialogUtils and keeps at most one loading dialog
 * shared by all callers. The confirm, count and service helpers return without showing anything if
 * the activity is finishing or destroyed; showDialog takes a plain Context and has no such check.
 * The loading dialog is built on its first show and updated in place while visible. It is kept,
 * together with the activity it was built with, until dismissLoadingDialog clears it.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.personal.change.service.area.R
import com.calverex.smart.personal.change.service.area.bean.LoadingDialogUIBean
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

object DialogHelper {

    /**
     * Null means no loading dialog exists, so the next showLoadingDialog builds one.
     */
    private var loadingDialog: ServerProgressLoadingDialog? = null

    /**
     * Clearing the field makes the next show build a new dialog with that caller's activity.
     */
    fun dismissLoadingDialog(context: Activity) {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    fun showConfirmDialog(context: Activity, listener: FamilyDialogUtils.ConfirmAndCancelListener) {
        if (context.isFinishing || context.isDestroyed) return
        FamilyDialogUtils.showConfirmAndCancelDialog(
            context,
            context.getString(R.string.area_string_res12),
            "",
            context.getString(R.string.area_string_res25),
            context.getString(com.calverex.smart.base.R.string.string_s),
            listener
        )
    }


    fun showLoadingDialog(context: Activity, uiBean: LoadingDialogUIBean) {
        L.i("DialogUtils", "showLoadingDialog,context:$context")
        if (context.isFinishing || context.isDestroyed) {
            L.w("DialogUtils", "Cannot show dialog, activity is not in a valid state.")
            return
        }
        // An existing dialog is reused even when a different activity is passed.
        if (loadingDialog == null) {
            loadingDialog = ServerProgressLoadingDialog(context, uiBean)
        }

        // While visible, the dialog takes the new bean. If it exists but is hidden, show()
        // redisplays it without applying the new bean.
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.updateProgress(uiBean)
        } else {
            loadingDialog?.show()
        }
    }

    fun showCountDialog(
        count: Int,
        context: Activity,
        listener: BooleanConfirmAndCancelListener
    ) {
        if (context.isFinishing || context.isDestroyed) return
        // The layout is inflated with no parent. Its wrong-state icon is tinted with the theme
        // color, and the title is formatted with count.
        val express = context.layoutInflater.inflate(R.layout.area_layout_res06, null).apply {
            this.findViewById<ImageView>(R.id.iv_wrong).setColorFilter(
                ContextCompat.getColor(context, ThemeR.color.color_res_lower_b0)
            )
            this.findViewById<TextView>(R.id.tv_title).text =
                context.getString(R.string.area_string_res10, count)
        }
        FamilyDialogUtils.showCustomViewDialog(
            context,
            "",
            "",
            context.getString(R.string.area_string_res11),
            context.getString(com.calverex.smart.base.R.string.string_s),
            true,
            express,
            listener
        )
    }

    fun showServiceDialog(
        targetService: String,
        context: Activity,
        listener: FamilyDialogUtils.ConfirmAndCancelListener
    ) {
        if (context.isFinishing || context.isDestroyed) return
        // targetService is inserted into both the title and the message strings.
        FamilyDialogUtils.showConfirmAndCancelDialog(
            context,
            context.getString(R.string.area_string_res06, targetService),
            context.getString(R.string.area_string_res05, targetService),
            context.getString(R.string.area_string_res11),
            context.getString(com.calverex.smart.base.R.string.string_s),
            listener
        )
    }

    /**
     * A dialog with a title, a message and one button, which closes it and runs [cancel]; [extra],
     * when given, is a further line under the message.
     */
    fun showDialog(context: Context, title: String, content: String, extra: String? = null, cancel: () -> Unit) {
        // For example, content "A" with extra "B" gives the message "A\nB"; with no extra it is
        // just "A".
        FamilyDialogUtils.showConfirmDialog(
            context,
            title,
            if (extra == null) content else "$content\n$extra",
            object : FamilyDialogUtils.ConfirmListener {
                override fun onConfirmClick() = cancel()
            }
        )
    }
}
