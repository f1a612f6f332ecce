/*
 * Renders the logout row of a settings list as a bold, full-width text button. When tapped, the
 * row goes through a confirmation dialog to the logout service. show() decides visibility from the
 * login plugin service, and onBindViewHolder styles the row and wires the click.
 * showLogoutConfirmDialog builds a ConfirmDialog whose confirm callback calls logout(), which
 * looks up AbsLogoutService through ServiceLocator. Both services are fetched at call time, so no
 * state is held between binding and clicking.
 */
package com.calverex.smart.personal.setting.plug.cell

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.login.plug.api.AbsLoginPlugService
import com.calverex.smart.login.plug.api.IPlugLoginApi
import com.calverex.smart.personal.logout.api.AbsLogoutService
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.personal.setting.plug.cell.base.ButtonTextCell
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.dialog.ConfirmDialog
import unnamed.ButtonTextViewHolder
import unnamed.CellModel
import unnamed.LoadingDialogSwitcher
import unnamed.MessageLoadingDialog
import unnamed.ServiceLocator

/**
 * 退出登录按钮
 *
 * 点击后弹出确认对话框，确认后触发登出流程。
 */
class LogoutCell : ButtonTextCell() {

    /**
     * Visible when isLoggedIn() yields false: that is, when the login plugin service reports a
     * non-anonymous session or when no such service is registered; an anonymous session hides the
     * row.
     */
    override suspend fun show(): Boolean {
        return !isLoggedIn()
    }

    override fun onBindViewHolder(holder: ButtonTextViewHolder) {
        val ctx = holder.itemView.context

        holder.itemView.setBackgroundColor(ThingTheme.getColor(ctx, ThemeR.color.N))

        // The cast requires the item view to carry RecyclerView.LayoutParams; the row is fixed at
        // 56dp high with a 12dp gap below.
        val lp = (holder.itemView.layoutParams as RecyclerView.LayoutParams).apply {
            height = ThingThemeUtil.dp2px(ctx, 56f)
            bottomMargin = ThingThemeUtil.dp2px(ctx, 12f)
        }
        holder.itemView.layoutParams = lp
        (holder.itemView as TextView).setTextColor(ThingTheme.getColor(ctx, ThemeR.color.b0))
        (holder.itemView as TextView).textSize = 16f
        (holder.itemView as TextView).setTypeface(
            Typeface.defaultFromStyle(Typeface.BOLD)
        )

        val cellModel = CellModel().apply {
            title = ctx.getString(R.string.a0)
        }
        holder.bind(cellModel)

        holder.itemView.setOnClickListener { showLogoutConfirmDialog(ctx) }
    }

    /**
     * 检查用户是否已登录
     */
    private fun isLoggedIn(): Boolean {
        // Whether the user is a guest (anonymous login); with no login plugin service registered, not.
        val api: IPlugLoginApi? = ServiceLocator.getServiceManager()
            .getService(AbsLoginPlugService::class.java.name) as AbsLoginPlugService?
        return api?.isAnonymousLogin() ?: false
    }

    /**
     * 执行登出操作
     */
    private fun logout(ctx: Context) {
        // With no AbsLogoutService registered the safe call skips logout and nothing happens.
        ServiceLocator.getService<AbsLogoutService>(AbsLogoutService::class.java.name)
            ?.logout(ctx)
    }

    /**
     * 显示注销确认对话框
     */
    private fun showLogoutConfirmDialog(ctx: Context) {
        val confirmText = ServiceLocator.getApplication().getString(R.string.Y0)
        val cancelText = ServiceLocator.getApplication()
            .getString(BaseR.string.Y1)
        val title = ServiceLocator.getApplication().getString(R.string.a0)

        val loadingDialog = MessageLoadingDialog(ctx, confirmText, true)

        val confirmDialog = ConfirmDialog(ctx, cancelText, title, object : BooleanConfirmAndCancelListener {
            override fun onCancel(data: Any): Boolean {
                return true
            }

            // Both callbacks return true; confirming runs logout(ctx) before returning.
            override fun onConfirm(data: Any): Boolean {
                logout(ctx)
                return true
            }
        })

        confirmDialog.setCancelable(false)
        confirmDialog.setCanceledOnTouchOutside(true)

        // The loading and confirm dialogs are handed to one switcher and shown from ctx; the
        // switcher itself is built non-cancelable.
        LoadingDialogSwitcher.builder
            .newBuilder()
            .withLoading(loadingDialog)
            .withConfirm(confirmDialog)
            .withCancelable(false)
            .build()
            .show(ctx)
    }
}
