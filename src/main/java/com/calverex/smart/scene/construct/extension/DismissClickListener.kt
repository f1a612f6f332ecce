/*
 * Dialog button listener that only dismisses the dialog it is attached to; it is used for the
 * rename dialog's cancel button.
 */
package com.calverex.smart.scene.construct.extension

import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog

/**
 * Dialog 按钮点击回调，点击后关闭对话框
 */
internal class DismissClickListener : IThingCommonDialog.OnClickListener {
    override fun onClick(dialog: IThingCommonDialog, which: Int) {
        dialog.dismiss()
    }
}
