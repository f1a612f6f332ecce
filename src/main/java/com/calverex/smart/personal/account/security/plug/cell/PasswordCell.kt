/*
 * Shows a single titled row for the password entry and, on tap, decides whether the user can open
 * the password page at once or must first bind a contact. onClick reads the current user, and a
 * non-empty email or mobile opens the password page straight away. Otherwise, if the view's
 * context is an Activity, it fetches a comma-separated phone-code list from the country-select
 * service and shows one of two confirm dialogs. Each dialog's listener tracks the cancel or
 * confirm event, and on confirm starts a binding flow: email for the bind prompt, mobile for the
 * region alert.
 */
package com.calverex.smart.personal.account.security.plug.cell

import android.app.Activity
import android.view.View
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.country.select.api.service.CountrySelectService
import com.calverex.smart.personal.account.security.plug.cell.base.ClickableTextCell
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import unnamed.CellModel
import unnamed.CellViewHolder
import unnamed.CountryPickerTracker
import unnamed.UserPluginProvider
import unnamed.AccountSecurityUtils
import unnamed.PasswordPageLauncher
import unnamed.ServiceLocator

@ArcherCell
class PasswordCell : ClickableTextCell(), View.OnClickListener {

    /**
     * Shown when neither email nor mobile is bound and the phone code is not in the service list;
     * confirming leads to email binding through BindConfirmListener.
     */
    private fun showBindPromptDialog(activity: Activity) {
        FamilyDialogUtils.showConfirmDialog(
            activity,
            activity.getString(R.string.B0),
            activity.getString(R.string.Z0),
            activity.getString(com.calverex.smart.base.R.string.W1),
            activity.getString(com.calverex.smart.base.R.string.s),
            BindConfirmListener(activity),
        )
    }

    /**
     * Shown when the user's phone code is in the service list; confirming leads to mobile binding
     * through SkipConfirmListener rather than email.
     */
    private fun showRegionAlertDialog(activity: Activity) {
        FamilyDialogUtils.showConfirmDialog(
            activity,
            activity.getString(com.calverex.smart.base.R.string.V1),
            activity.getString(com.calverex.smart.base.R.string.d3),
            activity.getString(com.calverex.smart.base.R.string.W1),
            activity.getString(com.calverex.smart.base.R.string.s),
            SkipConfirmListener(activity),
        )
    }

    override fun onBindViewHolder(viewHolder: CellViewHolder) {
        val context = viewHolder.itemView.context
        viewHolder.bind(
            CellModel().apply {
                setTitle(context.getString(com.calverex.smart.base.R.string.a2))
            }
        )
        // The cell itself is the row's click listener, so every press on the row runs onClick.
        viewHolder.itemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // A null user model or user makes both checks below false, so the flow falls through to
        // the dialog choice.
        val user = UserPluginProvider.getUserModel()?.user

        // 1. 邮箱已绑定
        if (user?.email?.isNotEmpty() == true) {
            PasswordPageLauncher.open(v.context)
            return
        }

        // 2. 手机号已绑定
        if (user?.mobile?.isNotEmpty() == true) {
            PasswordPageLauncher.open(v.context)
            return
        }

        // 3. 都未绑定，必须是 Activity 才能继续
        val activity = v.context as? Activity ?: return

        // If the service is absent, the list is null and the bind prompt is shown. For example,
        // with the list "86,1" and phone code "1", the split gives ["86","1"], the exact string
        // match succeeds and the region alert is shown; with phone code "44" the bind prompt is
        // shown.
        val service =
            ServiceLocator.getServiceManager().findService(CountrySelectService::class.java.name) as CountrySelectService?
        val noBindEmailCountry = service?.getPhoneCodeList(activity)

        // 当前用户的区号在服务返回的区号列表中时，弹出另一个提示
        if (!noBindEmailCountry.isNullOrEmpty() &&
            noBindEmailCountry.split(",").contains(UserPluginProvider.getUserModel()?.user?.phoneCode)
        ) {
            showRegionAlertDialog(activity)
        } else {
            // 其他情况弹出绑定提示
            showBindPromptDialog(activity)
        }
    }


    /**
     * Both listeners track the same two event names and return true from every callback; they
     * differ only in which binding flow onConfirm starts.
     */
    class BindConfirmListener(private val activity: Activity) : BooleanConfirmAndCancelListener {
        override fun onCancel(data: Any?): Boolean {
            CountryPickerTracker.trackEvent(
                activity,
                "event_person_info_change_cancel"
            )
            return true
        }

        override fun onConfirm(data: Any?): Boolean {
            CountryPickerTracker.trackEvent(
                activity,
                "event_person_info_change_key_bind"
            )
            AccountSecurityUtils.bindEmail(activity)
            return true
        }
    }

    class SkipConfirmListener(private val activity: Activity) : BooleanConfirmAndCancelListener {
        override fun onCancel(data: Any?): Boolean {
            CountryPickerTracker.trackEvent(
                activity,
                "event_person_info_change_cancel"
            )
            return true
        }

        override fun onConfirm(data: Any?): Boolean {
            CountryPickerTracker.trackEvent(
                activity,
                "event_person_info_change_key_bind"
            )
            AccountSecurityUtils.bindMobile(activity)
            return true
        }
    }
}
