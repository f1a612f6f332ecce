/*
 * Pops up the soft keyboard for the rename dialog's name field once the dialog is shown.
 */
package com.calverex.smart.scene.construct.extension

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog
import unnamed.SceneNameDialogBinding

/**
 * Dialog OnShowListener，用于在对话框显示时自动弹出输入法
 */
internal class ShowKeyboardListener(
    private val binding: SceneNameDialogBinding,
    private val fragment: SceneExtensionInfoFragment
) : IThingCommonDialog.OnShowListener {

    override fun onShow(dialog: IThingCommonDialog) {
        // Without an inner edit text, nothing happens.
        val editText = binding.etSceneName.getEditText() ?: return
        // 让输入框获取焦点
        editText.requestFocus()

        // After focusing the field, the keyboard request is posted 50 ms later on the edit text;
        // if the fragment has lost its context by then, no keyboard appears.
        editText.postDelayed({
            val imm = fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE)
                as? InputMethodManager
            imm?.showSoftInput(editText, 0)
        }, 50)
    }
}
