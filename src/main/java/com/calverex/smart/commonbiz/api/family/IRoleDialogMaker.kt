package com.calverex.smart.commonbiz.api.family

import android.content.Context

/**
 * Makes the dialog shown when the user's family role does not allow an action.
 */
interface IRoleDialogMaker {
    fun showNoPermissionDialog(context: Context, onConfirm: (() -> Unit)?)
}
