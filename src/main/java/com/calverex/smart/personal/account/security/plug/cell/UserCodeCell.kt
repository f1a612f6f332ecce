/*
 * Shows the current user's alias as a row subtitle, copies it to the clipboard when the subtitle
 * is long-pressed, and lets the row show only when that alias is non-empty. When the cell resumes
 * without an alias, it asks the user SDK to refresh user info. On success it tells the container
 * the cell changed, so show() is checked again.
 */
package com.calverex.smart.personal.account.security.plug.cell

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.personal.account.security.plug.cell.base.SubTitleClickableCell
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.sdk.api.IResultCallback
import unnamed.CloudProjectItemBean
import unnamed.UserPluginProvider
import unnamed.TextCellViewHolder
import unnamed.ToastUtil

/**
 * 用户唯一识别码
 */
@ArcherCell
class UserCodeCell : SubTitleClickableCell(), View.OnLongClickListener {

    override fun onBindViewHolder(viewHolder: TextCellViewHolder) {
        val context = viewHolder.itemView.context
        val item = CloudProjectItemBean()
        item.text = context.getString(R.string.x1)
        // A missing user or alias binds as an empty subtitle rather than null.
        val user = UserPluginProvider.currentUser()?.user?.userAlias ?: ""
        item.subtitle = user
        viewHolder.bind(item)
        viewHolder.subtitleView?.setCompoundDrawables(null, null, null, null)
        viewHolder.subtitleView?.setOnLongClickListener(this)
    }

    override fun onLongClick(v: View?): Boolean {
        // Returns true to consume the long press even when the view has no context, in which case
        // nothing is copied.
        val context = v?.context ?: return true
        ToastUtil.show(context, context.getString(R.string.G0))
        val user = UserPluginProvider.currentUser()?.user?.userAlias
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("Acme", user)
        clipboardManager.setPrimaryClip(clipData)
        return true
    }

    override fun onResume() {
        super.onResume()
        val uniqueCode = UserPluginProvider.currentUser()?.user?.userAlias
        // Fetches only when the alias is null or empty, and errors trigger no update.
        if (uniqueCode.isNullOrEmpty()) {
            ThingHomeSdk.getUserInstance()?.updateUserInfo(object : IResultCallback {
                override fun onSuccess() {
                    containerControl.onCellUpdated(this@UserCodeCell) //刷新列表
                }

                override fun onError(code: String, error: String) {

                }
            })
        }
    }

    override suspend fun show(): Boolean {
        return !UserPluginProvider.currentUser()?.user?.userAlias.isNullOrEmpty()
    }
}
