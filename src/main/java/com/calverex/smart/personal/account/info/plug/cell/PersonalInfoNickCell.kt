/*
 * Shows the user's nickname as a subtitle row and lets the user edit it through an input dialog. A
 * tap opens the dialog filled with the current name. Confirming shows a loading dialog and sends a
 * rename request through the user provider. On success the cached user gets the new name, is
 * saved, an update event is posted and the cell is refreshed, so onBindViewHolder reads the new
 * name back from the provider. On error the loading dialog is dismissed, the error is shown and
 * the cached name stays as it was.
 */
package com.calverex.smart.personal.account.info.plug.cell

import android.content.Context
import android.view.View
import com.calverex.smart.android.user.api.IReNickNameCallback
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.base.R
import com.calverex.smart.personal.account.info.plug.cell.base.SubTitleClickableCell
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.dialog.ContentInputManager
import com.calverex.smart.uispecs.component.dialog.FooterManager
import unnamed.CloudProjectItemBean
import unnamed.CountryPickerTracker
import unnamed.DialogBuilder
import unnamed.ErrorMessageUtils
import unnamed.EventTracker
import unnamed.EventUtils
import unnamed.GlobalLoadingDialog as LoadingDialogUtils
import unnamed.TextCellViewHolder
import unnamed.ThingUserProvider
import unnamed.TitleManager

@ArcherCell
class PersonalInfoNickCell : SubTitleClickableCell(), View.OnClickListener {
    override fun onClick(v: View) {
        val context = v.context
        showNickNameDialog(context, getCurrentNickName())
    }

    override fun onBindViewHolder(viewHolder: TextCellViewHolder) {
        val context = viewHolder.itemView.context
        val nickName = getCurrentNickName()
        val bean = CloudProjectItemBean().apply {
            title = context.getString(R.string.stringNickName)
            // A null or empty nickname shows the placeholder text, so a user with no name set sees
            // that text rather than a blank subtitle.
            subtitle = if (nickName.isNullOrEmpty()) context.getString(R.string.stringNickNameEmpty) else nickName
        }
        viewHolder.bind(bean)
        viewHolder.itemView.setOnClickListener(this)
    }

    private fun getCurrentNickName(): String? {
        // With no current user this returns an empty string, which the bind treats the same as a
        // missing nickname; a user whose nickName is null returns null.
        val user = ThingUserProvider.getUser()?.user ?: return ""
        return user.nickName
    }

    private fun showNickNameDialog(context: Context, nickName: String?) {
        // Records an analytics event and a page view before the dialog is built.
        EventTracker.track("bf1e513e3e2123b144d0a70096092e03")
        CountryPickerTracker.trackPage(context, "renickname")
        // The input starts with the current nickname, which may be null or empty, and offers a
        // clear button.
        val contentInputManager = ContentInputManager(context, "", nickName).apply {
            isShowClearButton = true
        }
        DialogBuilder.Builder.newBuilder()
            .title(TitleManager(context, context.getString(R.string.stringNickNameDialogTitle), true))
            .content(contentInputManager)
            .footer(
                FooterManager(
                    context,
                    context.getString(R.string.stringCancel),
                    context.getString(R.string.stringConfirm),
                    true,
                    object : BooleanConfirmAndCancelListener {
                        override fun onCancel(data: Any): Boolean {
                            return true
                        }

                        override fun onConfirm(data: Any): Boolean {
                            // The dialog hands over the entered text as data, and the cast throws
                            // if it is not a String; the text goes on to the request as entered,
                            // with no empty check here.
                            val nickName = data as String
                            EventTracker.track("affdca716d8518f40e13874189dc5a4b")
                            requestRename(context, nickName)
                            return true
                        }
                    }
                )
            )
            .build()
            .show(context)
    }

    private fun requestRename(context: Context, nickName: String) {
        // The loading dialog stays up until one of the rename callbacks dismisses it.
        LoadingDialogUtils.show(context)
        ThingUserProvider.getUser()?.reRickName(nickName, object : IReNickNameCallback {
            override fun onSuccess() {
                applyNickName(nickName)
            }

            override fun onError(code: String, error: String) {
                LoadingDialogUtils.dismiss()
                ErrorMessageUtils.showError(context, code, error)
            }
        })
    }

    /**
     * Runs only after the server has accepted the rename. It writes the name into the cached user
     * and saves it, so later calls to getCurrentNickName return the new value.
     */
    private fun applyNickName(nickName: String) {
        val user = ThingUserProvider.getUser()?.user
        user?.nickName = nickName
        ThingUserProvider.getUser()?.saveUser(user)
        // Posts an update event so other listeners can reload user data.
        EventUtils.postUpdate()
        LoadingDialogUtils.dismiss()
        // The refresh runs onBindViewHolder again, which rereads the nickname from the provider.
        containerControl.refreshCell(this)
    }
}
