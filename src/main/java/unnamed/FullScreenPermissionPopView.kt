/*
 * Asks the user to grant the full-screen intent permission in a custom dialog. showView reads five
 * string resources and passes them, with three click handlers, to showPermissionDialog.
 * showPermissionDialog inflates the layout, binds the texts and listeners, creates the
 * AlertDialog, sizes its window and shows it. The created dialog is kept in the dialog field so
 * that each handler can dismiss it; handlers only run after show, so the field is set by then.
 */
package unnamed

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.device.list.R
import com.calverex.smart.home.BasePopView

class FullScreenPermissionPopView(
    private val activity: FragmentActivity,
) : BasePopView(196608) {

    /**
     * Set only in showPermissionDialog and dismissed through by every click handler; a later
     * showView replaces it with a new dialog.
     */
    private var dialog: AlertDialog? = null

    override fun showView() {
        val title = activity.getString(R.string.full_screen_permission_title)
        val message = activity.getString(R.string.full_screen_permission_content)
        val gotoSettingText = activity.getString(R.string.full_screen_permission_goto_setting)
        val neglectText = activity.getString(R.string.full_screen_permission_neglect)
        val alwaysNeglectText = activity.getString(R.string.full_screen_permission_always_neglect)

        // The settings button opens the system screen for this package's full-screen-intent
        // permission. The always-neglect button also stores true under a preferences key, while
        // the neglect button only dismisses.
        showPermissionDialog(
            title = title,
            content = message,
            gotoSettingText = gotoSettingText,
            neglectText = neglectText,
            alwaysNeglectText = alwaysNeglectText,
            gotoSettingClickListener = {
                val intent = Intent("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT")
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(intent)
                dialog?.dismiss()
            },
            neglectClickListener = {
                dialog?.dismiss()
            },
            alwaysNeglectClickListener = {
                dialog?.dismiss()
                PreferencesUtil.set("full_screen_permission_always_neglect", true)
            }
        )
    }

    override fun tag(): String {
        return "FullScreenPermission"
    }

    private fun showPermissionDialog(
        title: String,
        content: String,
        gotoSettingText: String,
        neglectText: String,
        alwaysNeglectText: String,
        gotoSettingClickListener: View.OnClickListener?,
        neglectClickListener: View.OnClickListener?,
        alwaysNeglectClickListener: View.OnClickListener?
    ) {
        // create dialog view with inflater and bind data
        val dialogViewLayout = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_full_screen_permission, null)

        // set text
        val titleTv = dialogViewLayout.findViewById<TextView>(R.id.tv_title)
        val contentTv = dialogViewLayout.findViewById<TextView>(R.id.tv_content)
        titleTv.text = title
        contentTv.text = content
        val gotoSettingBtn = dialogViewLayout.findViewById<TextView>(R.id.tv_goto_setting)
        val neglectBtn = dialogViewLayout.findViewById<TextView>(R.id.tv_neglect)
        val alwaysNeglectBtn = dialogViewLayout.findViewById<TextView>(R.id.tv_always_neglect)
        gotoSettingBtn.text = gotoSettingText
        neglectBtn.text = neglectText
        alwaysNeglectBtn.text = alwaysNeglectText

        // Each handler is wrapped, so a null handler leaves its button clickable but doing
        // nothing.
        gotoSettingBtn.setOnClickListener { gotoSettingClickListener?.onClick(it) }
        neglectBtn.setOnClickListener { neglectClickListener?.onClick(it) }
        alwaysNeglectBtn.setOnClickListener { alwaysNeglectClickListener?.onClick(it) }

        // The dialog has to exist before its window can be sized below, so create comes first and
        // show comes last.
        dialog = AlertDialog.Builder(activity)
            .setView(dialogViewLayout)
            .create()

        // In multi-window mode the first element of the window size is used as the dialog width;
        // otherwise the dialog spans the display width minus a side margin on each edge.
        val isHorizontalMultiWindow = AppDeviceUtils.isMultiWindowSupported() && ContextDeviceUtils.isInMultiWindow(activity)
        if (isHorizontalMultiWindow) {
            val windowSize = AppDeviceUtils.getWindowSize(activity)
            dialog?.window?.setLayout(
                windowSize[0],
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            // 窗口宽度
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val wlParams = dialog?.window?.attributes
            if (wlParams != null) {
                //左右距离窗口的边距
                val ltrMargin =
                    activity.resources.getDimensionPixelSize(
                        com.calverex.smart.base.R.dimen.dialog_side_margin
                    )
                // Example: a 1080 px display with a 48 px margin gives 1080 - 96 = 984 px,
                // replacing the MATCH_PARENT width set just above.
                wlParams.width = activity.resources.displayMetrics.widthPixels - ltrMargin * 2
                // Assigning the attributes back is what applies the changed width to the window.
                dialog?.window?.attributes = wlParams
            }
        }
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_full_screen_permission_dialog)
        dialog?.show()
    }

}
