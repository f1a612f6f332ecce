/*
 * Draws a styled logout button for the personal tab and hides it for anonymous logins. Binding
 * takes padding, section spacing, background colour and corner radius from the shared card style,
 * so the button lines up with the other cards. A tap opens a confirm dialog. Confirming looks up
 * AbsLogoutService and asks it to log out. The dialog is built through LoadingDialogSwitcher,
 * which pairs a loading dialog with the confirm footer and sets it as not cancelable.
 */
package com.calverex.smart.business.personal.cell

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.business.R
import com.calverex.smart.login.plug.api.AbsLoginPlugService
import com.calverex.smart.login.plug.api.IPlugLoginApi
import com.calverex.smart.personal.center.plug.cell.base.ButtonTextCell
import com.calverex.smart.personal.logout.api.AbsLogoutService
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uibizcomponents.personalinfocard.bean.ThingPersonalCardFeatureBean
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.dialog.ConfirmFooter
import unnamed.ButtonTextViewHolder
import unnamed.CellModel
import unnamed.PersonalTabCellViewHolder
import unnamed.ContextDensityUtils
import unnamed.ContextDeviceUtils
import unnamed.LoadingDialogSwitcher
import unnamed.MessageLoadingDialog
import unnamed.ServiceLocator

@ArcherCell
class LogoutCell : ButtonTextCell() {

    /**
     * Styling comes from PersonalTabCellViewHolder's card feature bean, not from values held by this cell.
     */
    private fun getCardFeatureBean(): ThingPersonalCardFeatureBean {
        return PersonalTabCellViewHolder.getStyleConfig()
    }

    override fun onBindViewHolder(viewHolder: ButtonTextViewHolder) {
        val context = viewHolder.itemView.context
        val itemView: View = viewHolder.itemView
        val bean = getCardFeatureBean()
        val padding = bean.getPadding(itemView.context).toInt()
        val sectionSpace = bean.getSectionSpace(itemView.context).toInt()
        // Both gradient colours are the same, so the result is a solid fill. GradientDrawable is
        // used here to get rounded corners. The bean's cornerRadius is treated as dp and converted
        // to pixels.
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(bean.backgroundColor, bean.backgroundColor)
        )
        gradientDrawable.cornerRadius =
            ContextDeviceUtils.dp2px(itemView.context, bean.cornerRadius).toFloat()
        itemView.background = gradientDrawable
        // The button is full width with a fixed height of 56dp. Its side margins equal the card
        // padding and its bottom margin equals the section space, which matches the spacing of the
        // other cards.
        val params: ViewGroup.MarginLayoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            ContextDensityUtils.dip2px(ServiceLocator.getApplication(), 56f)
        )
        params.setMargins(padding, 0, padding, sectionSpace)
        itemView.layoutParams = params
        (viewHolder.itemView as TextView).setTextColor(
            ThingTheme.getColor(
                context,
                R.color.logout_text_color
            )
        )
        (viewHolder.itemView as TextView).textSize = 16f
        (viewHolder.itemView as TextView).typeface = Typeface.defaultFromStyle(1)
        val item = CellModel()
        item.setTitle(context.getString(R.string.logout))
        viewHolder.bind(item)
        viewHolder.itemView.setOnClickListener {
            showLogoutDialog(context)
        }
    }

    private fun logout(context: Context) {
        val absLogoutService =
            ServiceLocator.findService<AbsLogoutService>(AbsLogoutService::class.java.name)
        // If no AbsLogoutService is registered, the lookup returns null and confirming does
        // nothing.
        absLogoutService?.logout(context)
    }

    private fun showLogoutDialog(context: Context) {
        // The strings are read from the application context, while the dialogs are created and
        // shown with the context passed in.
        val title = ServiceLocator.getApplication().getString(R.string.thing_login_sure)
        val cancelText = ServiceLocator.getApplication().getString(R.string.thing_cancel)
        val confirmText = ServiceLocator.getApplication().getString(R.string.logout)

        val loadingDialog = MessageLoadingDialog(context, title, true)
        val confirmDialog = ConfirmFooter(context, cancelText, confirmText, object : BooleanConfirmAndCancelListener {
            override fun onCancel(o: Any): Boolean {
                return true
            }

            override fun onConfirm(o: Any): Boolean {
                logout(context)
                return true
            }
        })

        confirmDialog.setStacked(false)
        confirmDialog.setHighlightConfirm(true)
        LoadingDialogSwitcher.builder.newBuilder().withLoading(loadingDialog).withConfirm(confirmDialog).withCancelable(false).build().show(context)
    }

    override suspend fun show(): Boolean {
        // If the lookup returns null, plug is null and guestMode is false, so the button stays
        // visible.
        val plug: IPlugLoginApi? = ServiceLocator.getRegistry().lookup(AbsLoginPlugService::class.java.name) as AbsLoginPlugService?
        val guestMode = plug?.isAnonymousLogin() ?: false
        return !guestMode
    }
}
