package com.calverex.smart.widget.common.action_sheet.api

/** An action sheet: a list of options the user picks one of. */
interface IThingCommonActionSheet {
    fun dismiss()

    /** Told the option picked (its index and text); the sheet then closes. */
    interface OnSelectListener {
        fun onSelect(actionSheet: IThingCommonActionSheet, index: Int, option: CharSequence)
    }

    /** Told when the sheet's cancel button closes it. */
    interface OnCancelListener {
        fun onCancel(actionSheet: IThingCommonActionSheet)
    }
}
